/*
 * Maps every row of a prepared Room query to a Section and returns them as an ArrayList in cursor
 * order, using the same column mapping and conversions as SectionListCallable. call resolves the
 * 14 column indexes by name and loops over the rows. It reads nullable text behind isNull checks,
 * turns stored 1 or 0 into booleans, and converts the type, sorting order and orientation text
 * back through converter helpers. The cursor is closed in a finally block, and the query is
 * released when the callable is finalized.
 */
package app.database.launcher;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.util.CollectionUtils;
import converter.OrientationConverter;
import converter.SortingOrderConverter;
import app.database.converter.TileStateConverter;
import launcher.model.Section;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SectionListQueryCallable implements Callable {
    public final LauncherDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SectionListQueryCallable(final LauncherDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The finally block below closes this cursor whether the loop finishes or a conversion
        // throws partway through.
        final Cursor queryCursor = CollectionUtils.queryCursor(this.dao.database, this.query, false);
        try {
            // Each index is looked up by name before the loop starts, so every row reuses the same
            // indexes, and the query's own column order doesn't matter.
            final int columnIndex = CollectionUtils.getColumnIndex(queryCursor, "uuid");
            final int columnIndex2 = CollectionUtils.getColumnIndex(queryCursor, "type");
            final int columnIndex3 = CollectionUtils.getColumnIndex(queryCursor, "sticky");
            final int columnIndex4 = CollectionUtils.getColumnIndex(queryCursor, "primary");
            final int columnIndex5 = CollectionUtils.getColumnIndex(queryCursor, "always-visible");
            final int columnIndex6 = CollectionUtils.getColumnIndex(queryCursor, "visible");
            final int columnIndex7 = CollectionUtils.getColumnIndex(queryCursor, "title");
            final int columnIndex8 = CollectionUtils.getColumnIndex(queryCursor, "show-title");
            final int columnIndex9 = CollectionUtils.getColumnIndex(queryCursor, "position");
            final int columnIndex10 = CollectionUtils.getColumnIndex(queryCursor, "sorting-order");
            final int columnIndex11 = CollectionUtils.getColumnIndex(queryCursor, "orientation");
            final int columnIndex12 = CollectionUtils.getColumnIndex(queryCursor, "item-height");
            final int columnIndex13 = CollectionUtils.getColumnIndex(queryCursor, "rows");
            final int columnIndex14 = CollectionUtils.getColumnIndex(queryCursor, "cols");
            // Presizing uses the cursor's row count; zero rows give an empty list rather than
            // null.
            final ArrayList<Section> list = new ArrayList<Section>(queryCursor.getCount());
            // The cursor starts before the first row, so this loop visits each row exactly once
            // and stops after the last.
            while (queryCursor.moveToNext()) {
                final Section section = new Section();
                String uuid;
                if (queryCursor.isNull(columnIndex)) {
                    uuid = null;
                }
                else {
                    uuid = queryCursor.getString(columnIndex);
                }
                section.setUuid(uuid);
                String s;
                if (queryCursor.isNull(columnIndex2)) {
                    s = null;
                }
                else {
                    s = queryCursor.getString(columnIndex2);
                }
                // TileStateConverter turns the type name written by SectionTypeConverter.toName
                // back into an integer; a NULL column passes null in.
                section.type = TileStateConverter.sectionTypeFromString(s);
                // Stored 1 or 0 flags read back as true for any nonzero value.
                section.sticky = (queryCursor.getInt(columnIndex3) != 0);
                section.primary = (queryCursor.getInt(columnIndex4) != 0);
                section.alwaysVisible = (queryCursor.getInt(columnIndex5) != 0);
                section.visible = (queryCursor.getInt(columnIndex6) != 0);
                String title;
                if (queryCursor.isNull(columnIndex7)) {
                    title = null;
                }
                else {
                    title = queryCursor.getString(columnIndex7);
                }
                section.title = title;
                section.showTitle = (queryCursor.getInt(columnIndex8) != 0);
                section.position = queryCursor.getInt(columnIndex9);
                String string;
                if (queryCursor.isNull(columnIndex10)) {
                    string = null;
                }
                else {
                    string = queryCursor.getString(columnIndex10);
                }
                // Sorting order text, written with toString by SectionInsertionAdapter, is parsed
                // back by SortingOrderConverter; NULL passes null.
                section.setSortingOrder(SortingOrderConverter.fromString(string));
                String string2;
                if (queryCursor.isNull(columnIndex11)) {
                    string2 = null;
                }
                else {
                    string2 = queryCursor.getString(columnIndex11);
                }
                section.orientation = OrientationConverter.fromString(string2);
                section.itemHeight = queryCursor.getInt(columnIndex12);
                section.rows = queryCursor.getInt(columnIndex13);
                section.columns = queryCursor.getInt(columnIndex14);
                list.add(section);
            }
            return list;
        }
        finally {
            queryCursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The held query is released only when this callable is finalized, so it stays usable for
        // later call invocations.
        this.query.release();
    }
}
