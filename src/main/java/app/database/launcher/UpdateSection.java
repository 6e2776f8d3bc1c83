/*
 * Rewrites all columns of the sections row whose uuid equals a given Section's uuid. bind() fills
 * the 14 SET placeholders in the order sql() lists them, then binds the uuid again as placeholder
 * 15 for the WHERE clause, so the row keeps its uuid. Booleans are stored as 1 or 0. The type,
 * sort order and orientation are stored as strings or NULL. With OR ABORT, a constraint violation
 * aborts the statement and undoes its changes.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.util.SectionTypeConverter;
import launcher.model.Section;
import app.db.room.BindingAdapter;
import androidx.room.RoomDatabase;

public final class UpdateSection extends BindingAdapter {
    @Override
    public final String sql() {
        return "UPDATE OR ABORT `sections` SET `uuid` = ?,`type` = ?,`sticky` = ?,`primary` = ?,`always-visible` = ?,`visible` = ?,`title` = ?,`show-title` = ?,`position` = ?,`sorting-order` = ?,`orientation` = ?,`item-height` = ?,`rows` = ?,`cols` = ? WHERE `uuid` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object item) {
        // The cast throws ClassCastException if the item is not a Section.
        Section value = (Section) item;
        // bindString takes the value first and the index second, unlike bindLong.
        if(value.uuid==null) statement.bindNull(1); else statement.bindString(value.uuid, 1);
        int i = value.type;
        // a type of 0 stands for no type and is stored as NULL
        String typeStr = (i!=0) ? SectionTypeConverter.sectionTypeToString(i) : null;
        if(typeStr==null) statement.bindNull(2); else statement.bindString(typeStr, 2);
        // sticky, primary, always-visible, visible and show-title each bind 1 for true and 0 for
        // false.
        long tmpSticky = (long) ((value.sticky) ? 1 : 0);
        statement.bindLong(3, tmpSticky);
        long tmpPrimary = (long) ((value.primary) ? 1 : 0);
        statement.bindLong(4, tmpPrimary);
        long tmpAlwaysVisible = (long) ((value.alwaysVisible) ? 1 : 0);
        statement.bindLong(5, tmpAlwaysVisible);
        long tmpVisible = (long) ((value.visible) ? 1 : 0);
        statement.bindLong(6, tmpVisible);
        if(value.title==null) statement.bindNull(7); else statement.bindString(value.title, 7);
        long tmpShowTitle = (long) ((value.showTitle) ? 1 : 0);
        statement.bindLong(8, tmpShowTitle);
        statement.bindLong(9, (long) value.position);
        // Sort order and orientation are stored by their toString() text; a null field binds NULL.
        Section.SectionSortMode sectionSortMode = value.sortingOrder;
        String sectionSortModeToStr = sectionSortMode != null ? sectionSortMode.toString() : null;
        if(sectionSortModeToStr==null) statement.bindNull(10); else statement.bindString(sectionSortModeToStr, 10);
        Section.Orientation orientation = value.orientation;
        String orientationToStr = orientation != null ? orientation.toString() : null;
        if(orientationToStr==null) statement.bindNull(11); else statement.bindString(orientationToStr, 11);
        // itemHeight, rows and columns are widened to long with no null check.
        statement.bindLong(12, (long) value.itemHeight);
        statement.bindLong(13, (long) value.rows);
        statement.bindLong(14, (long) value.columns);
        // A null uuid binds NULL in the WHERE clause, which matches no row.
        if(value.uuid==null) statement.bindNull(15); else statement.bindString(value.uuid, 15);
    }

    public UpdateSection(RoomDatabase db) {
        super(db, 0);
    }
}
