/*
 * Deletes every row of the applications table whose package-name equals the single bound
 * placeholder; if no row matches, nothing is deleted.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class DeleteApplicationsByPackage extends SharedStatement {
    @Override
    public final String sql() {
        return "DELETE FROM `applications` WHERE `package-name`=?";
    }

    public DeleteApplicationsByPackage(RoomDatabase db) {
        super(db);
    }
}
