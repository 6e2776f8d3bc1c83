/*
 * Deletes the sections row matching a Section's uuid, which bind() takes from the Section it is
 * given.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import launcher.model.Section;
import app.db.room.BindingAdapter;
import androidx.room.RoomDatabase;

public final class DeleteSectionByUuidQuoted extends BindingAdapter {
    @Override
    public final String sql() {
        return "DELETE FROM `sections` WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object item) {
        // A null uuid binds NULL, and uuid = NULL is never true in SQL, so no row is deleted.
        Section value = (Section) item;
        if(value.uuid==null) statement.bindNull(1); else statement.bindString(value.uuid, 1);
    }

    public DeleteSectionByUuidQuoted(RoomDatabase db) {
        super(db, 0);
    }
}
