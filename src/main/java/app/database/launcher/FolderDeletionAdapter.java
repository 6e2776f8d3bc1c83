/*
 * Deletes a folder's row from the folders table, matching the uuid column against the folder's id.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import launcher.model.Folder;

public final class FolderDeletionAdapter extends EntityAdapter {
    public FolderDeletionAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `folders` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final Folder folder = (Folder)o;
        if (folder.id == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(folder.id, 1);
        }
    }
}
