/*
 * Deletes every shortcuts row whose package-name equals the single bound placeholder; rows of
 * other packages stay.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class DeleteShortcutsByPackage extends SharedStatement {
    @Override
    public final String sql() {
        return "DELETE FROM `shortcuts` WHERE `package-name`=?";
    }

    public DeleteShortcutsByPackage(RoomDatabase db) {
        super(db);
    }
}
