/*
 * Deletes an application tile's row from the applications table, matching the uuid column against
 * the tile's id.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import launcher.model.AppTile;

public final class ApplicationDeletionAdapter extends EntityAdapter {
    public ApplicationDeletionAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `applications` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final AppTile appTile = (AppTile)o;
        if (appTile.id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(appTile.id, 1);
        }
    }
}
