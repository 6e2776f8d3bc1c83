/*
 * Adds one to launch-count of the applications row whose uuid is bound; if no row matches, nothing
 * changes.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class IncrementApplicationLaunchCount extends SharedStatement {
    @Override
    public final String sql() {
        return "UPDATE `applications` SET `launch-count`=`launch-count`+1 WHERE uuid=?";
    }

    public IncrementApplicationLaunchCount(RoomDatabase db) {
        super(db);
    }
}
