/*
 * Adds one to launch-count of the folders row whose uuid is bound; if no row matches, nothing
 * changes.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class IncrementFolderLaunchCount extends SharedStatement {
    @Override
    public final String sql() {
        return "UPDATE `folders` SET `launch-count`=`launch-count`+1 WHERE uuid=?";
    }

    public IncrementFolderLaunchCount(RoomDatabase db) {
        super(db);
    }
}
