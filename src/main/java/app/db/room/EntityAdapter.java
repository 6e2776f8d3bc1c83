/*
 * Wraps exactly one Room adapter, chosen by kind when the object is built. That adapter's query
 * and binding are routed back to this subclass's createQuery and bind. Binding goes through
 * RoomStatement, so subclasses work with SqlStatement instead of Room's statement type. Insert
 * methods work only for kind 1, and handle methods only for any other kind; calling the wrong
 * group throws IllegalStateException.
 */
package app.db.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import app.db.query.SqlStatement;

/**
 * Writes entities through one SQL statement: kind 1 inserts (Room's EntityInsertionAdapter), kind 0
 * deletes or updates by key (EntityDeletionOrUpdateAdapter). Subclasses give the SQL in
 * createQuery() and bind one entity in bind().
 */
public abstract class EntityAdapter {
    public final int kind;
    /**
     * Exactly one of these two is non-null, and that one decides which group of calls is allowed.
     */
    private final EntityInsertionAdapter<Object> insertion;
    private final EntityDeletionOrUpdateAdapter<Object> deletionOrUpdate;

    public EntityAdapter(RoomDatabase database, int kind) {
        this.kind = kind;
        // Any kind other than 1, not only 0, builds the deletion-or-update adapter.
        if (kind == 1) {
            insertion = new EntityInsertionAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    // Room calls this when it compiles the statement, after construction, so a
                    // subclass's createQuery can read fields set in its own constructor.
                    return EntityAdapter.this.createQuery();
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    // Each bind gets a new RoomStatement wrapper; it only forwards calls, so the
                    // per-row allocation holds no state.
                    EntityAdapter.this.bind(new RoomStatement(statement), entity);
                }
            };
            deletionOrUpdate = null;
        } else {
            insertion = null;
            deletionOrUpdate = new EntityDeletionOrUpdateAdapter<Object>(database) {
                @Override
                protected String createQuery() {
                    return EntityAdapter.this.createQuery();
                }

                @Override
                protected void bind(SupportSQLiteStatement statement, Object entity) {
                    EntityAdapter.this.bind(new RoomStatement(statement), entity);
                }
            };
        }
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object item);

    /**
     * Throws with the class name, so a misused adapter fails at the call instead of with a null
     * dereference.
     */
    private EntityInsertionAdapter<Object> insertion() {
        if (insertion == null) {
            throw new IllegalStateException("Not an insertion adapter: " + getClass().getName());
        }
        return insertion;
    }

    private EntityDeletionOrUpdateAdapter<Object> deletionOrUpdate() {
        if (deletionOrUpdate == null) {
            throw new IllegalStateException("Not a deletion or update adapter: " + getClass().getName());
        }
        return deletionOrUpdate;
    }

    public void insert(Object item) {
        insertion().insert(item);
    }

    public void insert(Object[] items) {
        insertion().insert(items);
    }

    public void insert(Iterable<?> items) {
        // The cast is unchecked: Room gets the same iterable, and each element reaches bind as an
        // Object.
        insertion().insert((Iterable<Object>) items);
    }

    /**
     * Returns the id of the new row as reported by the statement's executeInsert.
     */
    public long insertAndReturnId(Object item) {
        return insertion().insertAndReturnId(item);
    }

    public List<Long> insertAndReturnIdsList(Object[] items) {
        return insertion().insertAndReturnIdsList(items);
    }

    /** Deletes or updates one entity; returns the number of rows changed. */
    public int handle(Object item) {
        return deletionOrUpdate().handle(item);
    }

    /**
     * Returns the total number of rows changed across all items; each item is handled as in
     * handle.
     */
    public int handleMultiple(Object[] items) {
        return deletionOrUpdate().handleMultiple(items);
    }

    public int handleMultiple(Iterable<?> items) {
        return deletionOrUpdate().handleMultiple((Iterable<Object>) items);
    }
}
