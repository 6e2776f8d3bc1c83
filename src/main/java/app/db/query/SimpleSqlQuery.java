/*
 * Wraps a fixed SQL string as a SqlQuery with no arguments; bind leaves the binder untouched, so
 * placeholders receive nothing.
 */
package app.db.query;

import kotlin.jvm.internal.Intrinsics;


public final class SimpleSqlQuery implements SqlQuery {
    public final String sql;

    public SimpleSqlQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.sql = query;
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final void bind(SqlBinder binder) {
    }
}
