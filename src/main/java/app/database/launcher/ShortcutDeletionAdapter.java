/*
 * Deletes a shortcut's row from the shortcuts table, matching the uuid column against the shortcut
 * entity's id.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import launcher.model.ShortcutEntity;

public final class ShortcutDeletionAdapter extends EntityAdapter {
    public ShortcutDeletionAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `shortcuts` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final ShortcutEntity shortcutEntity = (ShortcutEntity)o;
        if (shortcutEntity.id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(shortcutEntity.id, 1);
        }
    }
}
