package app.database.launcher;

import app.db.query.SqlStatement;
import launcher.model.Tile;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;
import app.db.room.SharedStatement;

// Runs a save, launch-count or delete action for a tile, chosen by kind.
public final class TileActionRunnable implements Action {

    /**
     * For kind 1, owner is cast to LauncherDaoImpl, so only that implementation supports the launch
     * counter here.
     */
    public final TileStore owner;
    public final Tile tile;
    public final int kind;

    public TileActionRunnable(final TileStore owner, final Tile tile, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tile = tile;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final TileStore owner = this.owner;
        final Tile tile = this.tile;
        // Kind 0 saves, kind 1 counts a launch, and any other kind deletes.
        switch (kind) {
        case 0: {
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(tile, "$tile");
            owner.saveTile(tile);
            return;
        }
        case 1: {
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(tile, "$tile");
            // Runs the three launch-count + 1 statements bound to the tile's uuid, each in its own
            // transaction; the one of the tile's table changes a row.
            final String uuid = tile.id;
            {
                final LauncherDaoImpl launcherDaoImpl = (LauncherDaoImpl) owner;
                final RoomDatabase roomDatabase = launcherDaoImpl.database;
                roomDatabase.assertNotSuspendingTransaction();
                final SharedStatement roomSQLiteStatement = launcherDaoImpl.incrementApplicationLaunchCount;
                final SqlStatement statement = roomSQLiteStatement.acquire();
                // A null uuid is bound as SQL NULL instead of going to bindString, which takes the
                // value first and the index second.
                if (uuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(uuid, 1);
                }
                // Each update commits on its own, so a failure in a later statement leaves the
                // earlier ones in place.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    // Ending the transaction and releasing the shared statement run even when the
                    // update throws, so the statement is always returned.
                    roomDatabase.endTransaction();
                    roomSQLiteStatement.release(statement);
                }
            }
            {
                // The same uuid is bound again, first for the folder statement and then for the
                // shortcut statement.
                final String tileUuid = tile.id;
                final LauncherDaoImpl dao = (LauncherDaoImpl) owner;
                final RoomDatabase roomTransaction = dao.database;
                roomTransaction.assertNotSuspendingTransaction();
                final SharedStatement sharedSQLiteStatement = dao.incrementFolderLaunchCount;
                final SqlStatement acquire = sharedSQLiteStatement.acquire();
                if (tileUuid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(tileUuid, 1);
                }
                roomTransaction.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    roomTransaction.setTransactionSuccessful();
                } finally {
                    roomTransaction.endTransaction();
                    sharedSQLiteStatement.release(acquire);
                }
            }
            final String id = tile.id;
            final LauncherDaoImpl launcherDaoImpl = (LauncherDaoImpl) owner;
            final RoomDatabase roomDatabase2 = launcherDaoImpl.database;
            roomDatabase2.assertNotSuspendingTransaction();
            final SharedStatement roomSQLiteStatement2 = launcherDaoImpl.incrementShortcutLaunchCount;
            final SqlStatement statement2 = roomSQLiteStatement2.acquire();
            if (id == null) {
                statement2.bindNull(1);
            } else {
                statement2.bindString(id, 1);
            }
            roomDatabase2.beginTransaction();
            try {
                statement2.executeUpdateDelete();
                roomDatabase2.setTransactionSuccessful();
            } finally {
                roomDatabase2.endTransaction();
                roomSQLiteStatement2.release(statement2);
            }
            return;
        }
        default: {
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(tile, "$tile");
            // Kind 2 (the confirmed delete of a shortcut) and every unknown kind take this path.
            owner.deleteTile(tile);
        }
        }
    }
}
