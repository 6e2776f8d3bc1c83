package app.database.launcher;

import app.db.room.SharedStatement;
import app.db.room.RoomTransaction;

public final class UpdateWidgetsSection extends SharedStatement {
    @Override
    public final String sql() {
        // The first placeholder is the new section uuid, the second the old.
        return "UPDATE `widgets` SET `section-uuid`=? WHERE `section-uuid`=?";
    }

    public UpdateWidgetsSection(RoomTransaction db) {
        super(db);
    }
}
