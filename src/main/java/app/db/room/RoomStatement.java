/*
 * Adapts a SupportSQLiteStatement to SqlStatement by forwarding every call unchanged, except that
 * bindString's arguments are put back into Room's order.
 */
package app.db.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

import app.db.query.SqlStatement;

/**
 * The project's SqlStatement over a statement of Room's SQLite layer. bindString takes the value
 * first, as SqlBinder declares it.
 */
public final class RoomStatement implements SqlStatement {
    public final SupportSQLiteStatement statement;

    public RoomStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(String value, int index) {
        // SQLite parameter indexes start at 1; here the value comes first, while the wrapped call
        // takes the index first.
        statement.bindString(index, value);
    }

    @Override
    public long executeInsert() {
        // Reports the new rowid, or -1 if the insert failed.
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        // Returns the number of rows the update or delete changed.
        return statement.executeUpdateDelete();
    }

    @Override
    public void close() throws IOException {
        statement.close();
    }
}
