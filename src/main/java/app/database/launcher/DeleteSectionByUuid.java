package app.database.launcher;

import app.db.room.SharedStatement;
import app.db.room.RoomTransaction;

/**
 * Deletes a section by uuid; nothing here binds the single placeholder.
 */
public final class DeleteSectionByUuid extends SharedStatement {
    @Override
    public final String sql() {
        return "DELETE FROM `sections` WHERE `uuid`=?";
    }

    public DeleteSectionByUuid(RoomTransaction db) {
        super(db);
    }
}
