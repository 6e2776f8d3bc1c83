/*
 * Adds one to launch-count of the shortcuts row whose uuid is bound; if no row matches, nothing
 * changes.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class IncrementShortcutLaunchCount extends SharedStatement {
    @Override
    public final String sql() {
        return "UPDATE `shortcuts` SET `launch-count`=`launch-count`+1 WHERE uuid=?";
    }

    public IncrementShortcutLaunchCount(RoomDatabase db) {
        super(db);
    }
}
