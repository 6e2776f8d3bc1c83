/*
 * Writes a Folder into the folders table with INSERT OR REPLACE, so an existing row that clashes
 * on a unique constraint is dropped and replaced by the new one. createQuery supplies the SQL with
 * 24 placeholders, and bind fills them from the folder's fields, one index per column in the order
 * the column list names them. Enum-like fields become strings through converter helpers, booleans
 * are stored as 1 or 0, and nullable references become SQL NULL.
 */
package app.database.launcher;

import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.db.query.SqlStatement;
import app.db.room.EntityAdapter;
import androidx.room.RoomDatabase;
import app.util.CollectionUtils;
import launcher.model.Folder;

public final class FolderInsertionAdapter extends EntityAdapter {
    public FolderInsertionAdapter(final RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String createQuery() {
        // Each column's position in this list is the placeholder index bind uses, counting from 1;
        // adding, removing or reordering a column means renumbering every later bind call, or
        // values land in the wrong columns.
        return "INSERT OR REPLACE INTO `folders` (`container-section-uuid`,`password`,`folder-background-type`,`folder-background-color`,`folder-background-image`,`sticky`,`title`,`show-title`,`icon`,`icon-scale`,`show-icon`,`show-shadow`,`display-mode`,`border-radius`,`launch-count`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SqlStatement statement, final Object o) {
        final Folder folder = (Folder)o;
        if (folder.containerSectionUuid == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(folder.containerSectionUuid, 1);
        }
        if (folder.password == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(folder.password, 2);
        }
        // The folder-specific background type here and the general background type at index 22 are
        // separate fields run through the same helper; a null result from the helper is stored as
        // NULL.
        final String backgroundTypeToString = CollectionUtils.backgroundTypeToString(folder.folderBackgroundType);
        if (backgroundTypeToString == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(backgroundTypeToString, 3);
        }
        // folderBackgroundColor may be null and then stays NULL in the table, whereas
        // backgroundColor at index 23 is bound directly with no null check.
        if (folder.folderBackgroundColor == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindLong(4, folder.folderBackgroundColor);
        }
        if (folder.folderBackgroundImage == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(folder.folderBackgroundImage, 5);
        }
        // Booleans are written as 1 for true and 0 for false; FolderQueryCallable reads any
        // nonzero value back as true.
        statement.bindLong(6, (long)(folder.sticky ? 1 : 0));
        if (folder.title == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(folder.title, 7);
        }
        statement.bindLong(8, (long)(folder.showTitle ? 1 : 0));
        if (folder.icon == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(folder.icon, 9);
        }
        statement.bindLong(10, folder.iconScale);
        statement.bindLong(11, (long)(folder.showIcon ? 1 : 0));
        statement.bindLong(12, (long)(folder.showShadow ? 1 : 0));
        final String displayModeToString = TileStateConverter.displayModeToString(folder.displayMode);
        if (displayModeToString == null) {
            statement.bindNull(13);
        }
        else {
            statement.bindString(displayModeToString, 13);
        }
        statement.bindLong(14, folder.borderRadius);
        statement.bindLong(15, folder.launchCount);
        // The folder's id goes into the uuid column and its name into section-uuid;
        // FolderQueryCallable applies the same mapping in reverse, so a change on one side needs
        // the matching change on the other.
        if (folder.id == null) {
            statement.bindNull(16);
        }
        else {
            statement.bindString(folder.id, 16);
        }
        if (folder.name == null) {
            statement.bindNull(17);
        }
        else {
            statement.bindString(folder.name, 17);
        }
        if (folder.resourceVersion == null) {
            statement.bindNull(18);
        }
        else {
            statement.bindString(folder.resourceVersion, 18);
        }
        statement.bindLong(19, folder.position);
        final String visibilityToString = VisibilityConverter.visibilityToString(folder.visibility);
        if (visibilityToString == null) {
            statement.bindNull(20);
        }
        else {
            statement.bindString(visibilityToString, 20);
        }
        final String stateToString = TileStateConverter.stateToString(folder.state);
        if (stateToString == null) {
            statement.bindNull(21);
        }
        else {
            statement.bindString(stateToString, 21);
        }
        final String backgroundTypeToString2 = CollectionUtils.backgroundTypeToString(folder.backgroundType);
        if (backgroundTypeToString2 == null) {
            statement.bindNull(22);
        }
        else {
            statement.bindString(backgroundTypeToString2, 22);
        }
        statement.bindLong(23, folder.backgroundColor);
        if (folder.backgroundImage == null) {
            statement.bindNull(24);
        }
        else {
            statement.bindString(folder.backgroundImage, 24);
        }
    }
}
