package app.database.launcher;

import app.db.room.SharedStatement;
import app.db.room.RoomTransaction;

public final class DeleteApplicationsByPackage extends SharedStatement {
    @Override
    public final String sql() {
        // Removes every application row of the bound package, not just one.
        return "DELETE FROM `applications` WHERE `package-name`=?";
    }

    public DeleteApplicationsByPackage(RoomTransaction db) {
        super(db);
    }
}
