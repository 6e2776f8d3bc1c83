package app.database.launcher;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import launcher.model.SettingEntry;

/**
 * The settings DAO of LauncherDatabase (table `settings`): rows of a key and a Gson-encoded value.
 */
public final class LauncherDao extends GsonBackedDao {
    public final RoomDatabase database;

    /** Writes one settings row, replacing the row of the same key. */
    public final EntityAdapter settingInsertionAdapter;

    public LauncherDao(RoomDatabase database) {
        this.database = database;
        this.settingInsertionAdapter = new EntityAdapter(database, 1) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `settings` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SqlStatement statement, Object item) {
                SettingEntry entry = (SettingEntry) item;
                statement.bindString(entry.key, 1);
                statement.bindString(entry.value, 2);
            }
        };
    }

    private static RoomSQLiteQuery keyQuery(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `settings` WHERE `key`=? LIMIT 1", 1);
        query.bindString(1, key);
        return query;
    }

    private SettingEntry read(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new SettingEntry(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "key")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "value")));
        } finally {
            cursor.close();
        }
    }

    /** The row stored under key, or null if there is none. */
    public SettingEntry findByKey(String key) {
        RoomSQLiteQuery query = keyQuery(key);
        database.assertNotSuspendingTransaction();
        try {
            return read(query);
        } finally {
            query.release();
        }
    }

    public SettingEntry get(String key) {
        return findByKey(key);
    }

    /** Stores a row, replacing the row of the same key. */
    public void insert(SettingEntry entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            settingInsertionAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits the row stored under key now and after every change of the settings table; nothing
     * while there is no such row.
     */
    public Flowable<SettingEntry> connectFlowable(final String key) {
        final RoomSQLiteQuery query = keyQuery(key);
        return RxRoom.createFlowable(database, new String[]{"settings"}, new Callable<SettingEntry>() {
            @Override
            public SettingEntry call() {
                return read(query);
            }
        });
    }
}
