/*
 * Pairs SQL text with a step that binds its parameters.
 */
package app.db.query;

public interface SqlQuery {
    String getSql();
    void bind(SqlBinder binder);
}
