package app.db.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.db.query.SqlStatement;

/**
 * A statement compiled once and reused (Room's SharedSQLiteStatement), handed out as the project's
 * SqlStatement. Subclasses give the SQL in sql().
 */
public abstract class SharedStatement {
    public final SharedSQLiteStatement delegate;

    public SharedStatement(RoomDatabase database) {
        delegate = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql();
            }
        };
    }

    public abstract String sql();

    public SqlStatement acquire() {
        return new RoomStatement(delegate.acquire());
    }

    public void release(SqlStatement statement) {
        delegate.release(((RoomStatement) statement).statement);
    }
}
