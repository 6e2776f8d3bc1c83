/*
 * Runs a prepared Room query against the DAO's database and maps every result row to a Section,
 * returning them as an ArrayList in cursor order. call resolves the 14 column indexes by name,
 * then loops over the rows. It reads nullable text behind isNull checks, turns 1 or 0 back into
 * booleans, and converts the type, sorting order and orientation text through converter helpers.
 * The cursor is closed in a finally block, and the query is released only when the callable is
 * finalized.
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

public final class SectionListCallable implements Callable {
    public final LauncherDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SectionListCallable(final LauncherDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The cursor has to be closed after use; the finally block below does that even if a
        // conversion throws partway through the rows.
        final Cursor queryCursor = CollectionUtils.queryCursor(this.dao.database, this.query, false);
        try {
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
            // The list is presized to the row count; an empty result gives an empty list, never
            // null, unlike FolderQueryCallable, which returns null when there are no rows.
            final ArrayList<Section> list = new ArrayList<Section>(queryCursor.getCount());
            // A newly returned cursor sits before the first row, so moveToNext visits each row
            // once, starting with the first, and returns false after the last.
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
                // Type text becomes the section's integer type through TileStateConverter;
                // SectionInsertionAdapter writes it with SectionTypeConverter.toName and stores
                // NULL for type 0.
                section.type = TileStateConverter.sectionTypeFromString(s);
                // Flags were stored as 1 or 0, so any nonzero value reads as true.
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
                // Sorting order is written with toString() and read back with
                // SortingOrderConverter.fromString.
                section.setSortingOrder(SortingOrderConverter.fromString(string));
                String string2;
                if (queryCursor.isNull(columnIndex11)) {
                    string2 = null;
                }
                else {
                    string2 = queryCursor.getString(columnIndex11);
                }
                // Orientation was stored with toString and is parsed back here; a NULL column
                // passes null to the converter.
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
        // The query is released when this callable is finalized, so repeated call invocations can
        // reuse it until then.
        this.query.release();
    }
}
