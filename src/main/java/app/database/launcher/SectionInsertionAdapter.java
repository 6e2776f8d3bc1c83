/*
 * Writes a Section into the sections table with INSERT OR REPLACE, binding its 14 fields to the
 * placeholders in the order createQuery lists the columns. Booleans become 1 or 0, the integer
 * type is turned into a name, and sorting order and orientation are stored as their toString text.
 * The list callables in this package read those columns back.
 */
package app.database.launcher;

import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import app.util.SectionTypeConverter;
import launcher.model.Section;

public final class SectionInsertionAdapter extends EntityAdapter {
    public SectionInsertionAdapter(final RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        // The section's columns field is stored in the cols column; the placeholder numbers in
        // bind follow this list, so reordering it requires renumbering the binds.
        return "INSERT OR REPLACE INTO `sections` (`uuid`,`type`,`sticky`,`primary`,`always-visible`,`visible`,`title`,`show-title`,`position`,`sorting-order`,`orientation`,`item-height`,`rows`,`cols`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final Section section = (Section)o;
        if (section.uuid == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(section.uuid, 1);
        }
        // A type of 0 means no type and is stored as null
        final String typeToString;
        if (section.type != 0) {
            // SectionTypeConverter.toName writes the name, and on reading,
            // TileStateConverter.sectionTypeFromString turns it back into the integer type.
            typeToString = SectionTypeConverter.toName(section.type);
        }
        else {
            typeToString = null;
        }
        // The converter may also yield null, which is stored as NULL like type 0.
        if (typeToString == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(typeToString, 2);
        }
        statement.bindLong(3, (long)(section.sticky ? 1 : 0));
        statement.bindLong(4, (long)(section.primary ? 1 : 0));
        statement.bindLong(5, (long)(section.alwaysVisible ? 1 : 0));
        statement.bindLong(6, (long)(section.visible ? 1 : 0));
        if (section.title == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(section.title, 7);
        }
        statement.bindLong(8, (long)(section.showTitle ? 1 : 0));
        statement.bindLong(9, section.position);
        String string;
        // Sorting order and orientation are stored with toString and read back by
        // SortingOrderConverter and OrientationConverter, so the text toString produces has to be
        // what those converters accept.
        if (section.sortingOrder != null) {
            string = section.sortingOrder.toString();
        }
        else {
            string = null;
        }
        if (string == null) {
            statement.bindNull(10);
        }
        else {
            statement.bindString(string, 10);
        }
        String string2;
        if (section.orientation != null) {
            string2 = section.orientation.toString();
        }
        else {
            string2 = null;
        }
        if (string2 == null) {
            statement.bindNull(11);
        }
        else {
            statement.bindString(string2, 11);
        }
        // itemHeight, rows and columns are bound as plain numbers, with no null check.
        statement.bindLong(12, section.itemHeight);
        statement.bindLong(13, section.rows);
        statement.bindLong(14, section.columns);
    }
}
