/*
 * Deletes a widget's row from the widgets table, matching the uuid column against the widget
 * entity's id.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import launcher.model.WidgetEntity;

public final class WidgetDeletionAdapter extends EntityAdapter {
    public WidgetDeletionAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `widgets` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final WidgetEntity widgetEntity = (WidgetEntity)o;
        if (widgetEntity.id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(widgetEntity.id, 1);
        }
    }
}
