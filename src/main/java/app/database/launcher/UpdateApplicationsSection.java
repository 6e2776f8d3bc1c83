/*
 * Moves all applications rows from one section to another. The first placeholder is the new
 * section-uuid and the second is the old one to match.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class UpdateApplicationsSection extends SharedStatement {
    @Override
    public final String sql() {
        return "UPDATE `applications` SET `section-uuid`=? WHERE `section-uuid`=?";
    }

    public UpdateApplicationsSection(RoomDatabase db) {
        super(db);
    }
}
