/*
 * Deletes the sections row whose uuid equals the single bound placeholder; an unmatched uuid
 * leaves the table unchanged.
 */
package app.database.launcher;

import app.db.room.SharedStatement;
import androidx.room.RoomDatabase;

public final class DeleteSectionByUuid extends SharedStatement {
    @Override
    public final String sql() {
        return "DELETE FROM `sections` WHERE `uuid`=?";
    }

    public DeleteSectionByUuid(RoomDatabase db) {
        super(db);
    }
}
