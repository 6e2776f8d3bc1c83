package app.database.launcher;

import app.db.room.SharedStatement;
import app.db.room.RoomTransaction;

public final class IncrementFolderLaunchCount extends SharedStatement {
    @Override
    public final String sql() {
        // Adds one inside SQL with no prior read; a NULL count stays NULL.
        return "UPDATE `folders` SET `launch-count`=`launch-count`+1 WHERE uuid=?";
    }

    public IncrementFolderLaunchCount(RoomTransaction db) {
        super(db);
    }
}
