package app.db.room;

import androidx.room.RoomDatabase;

/** An EntityAdapter whose subclasses give the SQL in sql(). */
public abstract class BindingAdapter extends EntityAdapter {
    public BindingAdapter(RoomDatabase database, int kind) {
        super(database, kind);
    }

    public abstract String sql();

    @Override
    public final String createQuery() {
        return sql();
    }
}
