/*
 * Moves all folders rows from one section to another. The first placeholder is the new
 * section-uuid and the second is the old one matched.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class UpdateFoldersSection extends SharedStatement {
    @Override
    public final String sql() {
        return "UPDATE `folders` SET `section-uuid`=? WHERE `section-uuid`=?";
    }

    public UpdateFoldersSection(RoomDatabase db) {
        super(db);
    }
}
