/*
 * Abstracts an open SQLite-style database: transactions, raw execution, compiled statements, and
 * cursor queries, including a variant that accepts a CancellationSignal for aborting the query.
 */
package app.db.query;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    void beginTransaction();
    void setTransactionSuccessful();
    void execSql(String sql);
    boolean isOpen();
    SqlStatement compileStatement(String sql);
    Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);
    boolean inTransaction();
    Cursor query(SqlQuery query);
    boolean isWriteAheadLoggingEnabled();
    void beginTransactionNonExclusive();
    void endTransaction();
}
