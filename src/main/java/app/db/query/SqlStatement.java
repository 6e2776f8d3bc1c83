/*
 * Compiled, bindable statement, run either as insert or update/delete.
 */
package app.db.query;

public interface SqlStatement extends SqlBinder {
    long executeInsert();
    int executeUpdateDelete();
}
