/*
 * Runs a prepared Room query against the DAO's database and turns the first result row into a
 * Folder, returning null when there are no rows. call looks up the index of each of the 24 columns
 * by name, then reads every column, null-checking nullable text and numbers. It converts stored
 * strings back through the converter classes the insertion adapter uses. The cursor is closed
 * whatever happens, and the held query is released only when the callable is finalized.
 */
package app.database.launcher;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.util.CollectionUtils;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import launcher.model.Folder;

import java.util.concurrent.Callable;

/**
 * Holds the DAO whose database is queried and the query to run; both are fixed in the constructor,
 * and each call runs that same query again.
 */
public final class FolderQueryCallable implements Callable {
    public final LauncherDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FolderQueryCallable(final LauncherDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The returned cursor has to be closed, which the finally block below does even if a read
        // or a conversion throws.
        final Cursor queryCursor = CollectionUtils.queryCursor(this.dao.database, this.query, false);
        try {
            // Column indexes are resolved by name once, before any row is read, so the reads below
            // don't depend on the order in which the query selects its columns.
            final int columnIndex = CollectionUtils.getColumnIndex(queryCursor, "container-section-uuid");
            final int columnIndex2 = CollectionUtils.getColumnIndex(queryCursor, "password");
            final int columnIndex3 = CollectionUtils.getColumnIndex(queryCursor, "folder-background-type");
            final int columnIndex4 = CollectionUtils.getColumnIndex(queryCursor, "folder-background-color");
            final int columnIndex5 = CollectionUtils.getColumnIndex(queryCursor, "folder-background-image");
            final int columnIndex6 = CollectionUtils.getColumnIndex(queryCursor, "sticky");
            final int columnIndex7 = CollectionUtils.getColumnIndex(queryCursor, "title");
            final int columnIndex8 = CollectionUtils.getColumnIndex(queryCursor, "show-title");
            final int columnIndex9 = CollectionUtils.getColumnIndex(queryCursor, "icon");
            final int columnIndex10 = CollectionUtils.getColumnIndex(queryCursor, "icon-scale");
            final int columnIndex11 = CollectionUtils.getColumnIndex(queryCursor, "show-icon");
            final int columnIndex12 = CollectionUtils.getColumnIndex(queryCursor, "show-shadow");
            final int columnIndex13 = CollectionUtils.getColumnIndex(queryCursor, "display-mode");
            final int columnIndex14 = CollectionUtils.getColumnIndex(queryCursor, "border-radius");
            final int columnIndex15 = CollectionUtils.getColumnIndex(queryCursor, "launch-count");
            final int columnIndex16 = CollectionUtils.getColumnIndex(queryCursor, "uuid");
            final int columnIndex17 = CollectionUtils.getColumnIndex(queryCursor, "section-uuid");
            final int columnIndex18 = CollectionUtils.getColumnIndex(queryCursor, "resource-version");
            final int columnIndex19 = CollectionUtils.getColumnIndex(queryCursor, "position");
            final int columnIndex20 = CollectionUtils.getColumnIndex(queryCursor, "visibility");
            final int columnIndex21 = CollectionUtils.getColumnIndex(queryCursor, "state");
            final int columnIndex22 = CollectionUtils.getColumnIndex(queryCursor, "background-type");
            final int columnIndex23 = CollectionUtils.getColumnIndex(queryCursor, "background-color");
            final int columnIndex24 = CollectionUtils.getColumnIndex(queryCursor, "background-image");
            Folder folder;
            // Only the first row is read: if the query matches several folders the rest are
            // ignored, and an empty result makes call return null rather than an empty Folder.
            if (queryCursor.moveToFirst()) {
                folder = new Folder();
                String containerSectionUuid;
                // Each nullable column is checked with isNull before it is read, so SQL NULL comes
                // back as a Java null rather than as whatever the cursor would give for it.
                if (queryCursor.isNull(columnIndex)) {
                    containerSectionUuid = null;
                }
                else {
                    containerSectionUuid = queryCursor.getString(columnIndex);
                }
                folder.containerSectionUuid = containerSectionUuid;
                String password;
                if (queryCursor.isNull(columnIndex2)) {
                    password = null;
                }
                else {
                    password = queryCursor.getString(columnIndex2);
                }
                folder.password = password;
                String string;
                if (queryCursor.isNull(columnIndex3)) {
                    string = null;
                }
                else {
                    string = queryCursor.getString(columnIndex3);
                }
                // The stored text is turned back into a background type by the CollectionUtils
                // converter; a NULL column passes null into it.
                folder.folderBackgroundType = CollectionUtils.backgroundTypeFromString(string);
                Integer value;
                // folder-background-color is nullable, so it is read into an Integer that stays
                // null for a NULL column; background-color further down is read with getInt and no
                // null check.
                if (queryCursor.isNull(columnIndex4)) {
                    value = null;
                }
                else {
                    value = queryCursor.getInt(columnIndex4);
                }
                folder.folderBackgroundColor = value;
                String folderBackgroundImage;
                if (queryCursor.isNull(columnIndex5)) {
                    folderBackgroundImage = null;
                }
                else {
                    folderBackgroundImage = queryCursor.getString(columnIndex5);
                }
                folder.folderBackgroundImage = folderBackgroundImage;
                // Booleans were stored as 1 or 0, so any nonzero integer reads back as true: 1
                // gives true, and 0 gives false.
                folder.sticky = (queryCursor.getInt(columnIndex6) != 0);
                String title;
                if (queryCursor.isNull(columnIndex7)) {
                    title = null;
                }
                else {
                    title = queryCursor.getString(columnIndex7);
                }
                folder.title = title;
                folder.showTitle = (queryCursor.getInt(columnIndex8) != 0);
                String icon;
                if (queryCursor.isNull(columnIndex9)) {
                    icon = null;
                }
                else {
                    icon = queryCursor.getString(columnIndex9);
                }
                folder.icon = icon;
                folder.iconScale = queryCursor.getInt(columnIndex10);
                folder.showIcon = (queryCursor.getInt(columnIndex11) != 0);
                folder.showShadow = (queryCursor.getInt(columnIndex12) != 0);
                String string2;
                if (queryCursor.isNull(columnIndex13)) {
                    string2 = null;
                }
                else {
                    string2 = queryCursor.getString(columnIndex13);
                }
                // Display-mode text goes through TileStateConverter.displayModeFromString, the
                // counterpart of the displayModeToString used when writing; a NULL column passes
                // null.
                folder.displayMode = TileStateConverter.displayModeFromString(string2);
                folder.borderRadius = queryCursor.getInt(columnIndex14);
                folder.launchCount = queryCursor.getInt(columnIndex15);
                String uuid;
                if (queryCursor.isNull(columnIndex16)) {
                    uuid = null;
                }
                else {
                    uuid = queryCursor.getString(columnIndex16);
                }
                // The uuid column fills the folder's id through setId, and section-uuid fills its
                // name, mirroring how FolderInsertionAdapter binds those two fields.
                folder.setId(uuid);
                String sectionUuid;
                if (queryCursor.isNull(columnIndex17)) {
                    sectionUuid = null;
                }
                else {
                    sectionUuid = queryCursor.getString(columnIndex17);
                }
                folder.name = sectionUuid;
                String resourceVersion;
                if (queryCursor.isNull(columnIndex18)) {
                    resourceVersion = null;
                }
                else {
                    resourceVersion = queryCursor.getString(columnIndex18);
                }
                folder.setResourceVersion(resourceVersion);
                folder.position = queryCursor.getInt(columnIndex19);
                String string3;
                if (queryCursor.isNull(columnIndex20)) {
                    string3 = null;
                }
                else {
                    string3 = queryCursor.getString(columnIndex20);
                }
                // Visibility text is converted back by VisibilityConverter.visibilityFromString,
                // matching the visibilityToString used on the write side.
                folder.visibility = VisibilityConverter.visibilityFromString(string3);
                String string4;
                if (queryCursor.isNull(columnIndex21)) {
                    string4 = null;
                }
                else {
                    string4 = queryCursor.getString(columnIndex21);
                }
                // State text is converted back by TileStateConverter.stateFromString, the
                // counterpart of the stateToString used in FolderInsertionAdapter.
                folder.setState(TileStateConverter.stateFromString(string4));
                String string5;
                if (queryCursor.isNull(columnIndex22)) {
                    string5 = null;
                }
                else {
                    string5 = queryCursor.getString(columnIndex22);
                }
                folder.backgroundType = CollectionUtils.backgroundTypeFromString(string5);
                folder.backgroundColor = queryCursor.getInt(columnIndex23);
                String backgroundImage;
                if (queryCursor.isNull(columnIndex24)) {
                    backgroundImage = null;
                }
                else {
                    backgroundImage = queryCursor.getString(columnIndex24);
                }
                folder.backgroundImage = backgroundImage;
            }
            else {
                folder = null;
            }
            return folder;
        }
        finally {
            // Closing here frees the cursor on the found path, the not-found path, and when an
            // exception escapes.
            queryCursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
