/*
 * Acts as a Callable for a TileStore that must be a LauncherDaoImpl, doing one of two jobs picked
 * by kind. For kind 0 the argument is a uuid string, and call() searches the applications, folders
 * and shortcuts tables in that order. It stops at the first table with a matching row, maps that
 * row column by column into an AppTile, Folder or ShortcutEntity, and asks getWidget only when all
 * three miss. For other kinds the argument is a Section, which is written back through
 * updateSections. All three lookups share one RoomDatabase, and each releases its cursor and query
 * before the next starts.
 */
package app.database.launcher;

import android.database.Cursor;

import app.util.CollectionUtils;
import kotlin.Unit;
import java.util.concurrent.Callable;
import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.Section;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import kotlin.jvm.internal.Intrinsics;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

// Looks a tile up by uuid (applications, then folders, then shortcuts, then the remaining store),
// or updates a section, chosen by kind.
public final class UuidQueryCallable implements Callable {

    /**
     * A uuid String for kind 0 and a Section for any other kind; call() casts it to match, so the
     * wrong type throws ClassCastException.
     */
    public final Object argument;
    /**
     * Declared as TileStore, but both branches cast it to LauncherDaoImpl for its database,
     * getWidget and updateSections.
     */
    public final TileStore owner;
    public final int kind;

    public UuidQueryCallable(final TileStore owner, final Object argument, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        TileStore owner = this.owner;
        Object argument = this.argument;
        // Kind 0 looks a tile up, and every other kind updates a section.
        switch (kind) {
        case 0: {
            String uuid = (String) argument;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            // A null uuid is rejected here, before any query runs, so the bindString calls never
            // receive null.
            Intrinsics.checkNotNullParameter(uuid, "$uuid");
            LauncherDaoImpl launcherDaoImpl = (LauncherDaoImpl) owner;
            Tile obj;
            // Each table gets its own pooled query with one placeholder; index 1 in bindString is
            // that single `?`, since SQLite binding counts from 1.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `applications` WHERE `uuid`=?", 1);
            acquire.bindString(1, uuid);
            RoomDatabase roomDatabase = launcherDaoImpl.database;
            // Room's check throws IllegalStateException when the calling thread is inside a
            // suspending transaction; it is repeated before each later query.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor query = CollectionUtils.query(roomDatabase, acquire, false);
            try {
                // Column positions are looked up by name once, before the row is read, so the
                // mapping does not depend on the column order that SELECT * returns.
                int packageNameIndex = CollectionUtils.getColumnIndexOrThrow(query, "package-name");
                int classNameIndex = CollectionUtils.getColumnIndexOrThrow(query, "class-name");
                int versionNameIndex = CollectionUtils.getColumnIndexOrThrow(query, "version-name");
                int versionCodeIndex = CollectionUtils.getColumnIndexOrThrow(query, "version-code");
                int activityTitleIndex = CollectionUtils.getColumnIndexOrThrow(query, "activity-title");
                int activityIconIndex = CollectionUtils.getColumnIndexOrThrow(query, "activity-icon");
                int activityBannerIndex = CollectionUtils.getColumnIndexOrThrow(query, "activity-banner");
                int stickyIndex = CollectionUtils.getColumnIndexOrThrow(query, "sticky");
                int titleIndex = CollectionUtils.getColumnIndexOrThrow(query, "title");
                int showTitleIndex = CollectionUtils.getColumnIndexOrThrow(query, "show-title");
                int iconIndex = CollectionUtils.getColumnIndexOrThrow(query, "icon");
                int iconScaleIndex = CollectionUtils.getColumnIndexOrThrow(query, "icon-scale");
                int showIconIndex = CollectionUtils.getColumnIndexOrThrow(query, "show-icon");
                int showShadowIndex = CollectionUtils.getColumnIndexOrThrow(query, "show-shadow");
                int displayModeIndex = CollectionUtils.getColumnIndexOrThrow(query, "display-mode");
                int borderRadiusIndex = CollectionUtils.getColumnIndexOrThrow(query, "border-radius");
                int launchCountIndex = CollectionUtils.getColumnIndexOrThrow(query, "launch-count");
                int uuidIndex = CollectionUtils.getColumnIndexOrThrow(query, "uuid");
                int sectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(query, "section-uuid");
                int resourceVersionIndex = CollectionUtils.getColumnIndexOrThrow(query, "resource-version");
                int positionIndex = CollectionUtils.getColumnIndexOrThrow(query, "position");
                int visibilityIndex = CollectionUtils.getColumnIndexOrThrow(query, "visibility");
                int stateIndex = CollectionUtils.getColumnIndexOrThrow(query, "state");
                int backgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(query, "background-type");
                int backgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(query, "background-color");
                int backgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(query, "background-image");
                // Only the first row is read: an empty cursor yields null and moves the search on
                // to folders, while any further rows with the same uuid are ignored.
                if (query.moveToFirst()) {
                    AppTile tile = new AppTile();
                    // Nullable text columns stay null rather than becoming empty strings, because
                    // each one is checked with isNull before getString.
                    if (query.isNull(packageNameIndex)) {
                        tile.packageName = null;
                    } else {
                        tile.packageName = query.getString(packageNameIndex);
                    }
                    if (query.isNull(classNameIndex)) {
                        tile.className = null;
                    } else {
                        tile.className = query.getString(classNameIndex);
                    }
                    tile.versionName = query.isNull(versionNameIndex) ? null : query.getString(versionNameIndex);
                    // The version code is boxed so that a NULL column stays null instead of
                    // reading as 0.
                    Long versionCode = query.isNull(versionCodeIndex) ? null : Long.valueOf(query.getLong(versionCodeIndex));
                    tile.versionCode = versionCode;
                    tile.activityTitle = query.isNull(activityTitleIndex) ? null : query.getString(activityTitleIndex);
                    tile.activityIcon = query.isNull(activityIconIndex) ? null : query.getString(activityIconIndex);
                    tile.activityBanner = query.isNull(activityBannerIndex) ? null : query.getString(activityBannerIndex);
                    // Flag columns are stored as integers and read without a null check; any
                    // nonzero value, such as 1, becomes true, and 0 becomes false.
                    tile.sticky = query.getInt(stickyIndex) != 0;
                    tile.title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    tile.showTitle = query.getInt(showTitleIndex) != 0;
                    tile.icon = query.isNull(iconIndex) ? null : query.getString(iconIndex);
                    tile.iconScale = query.getInt(iconScaleIndex);
                    tile.showIcon = query.getInt(showIconIndex) != 0;
                    tile.showShadow = query.getInt(showShadowIndex) != 0;
                    // Display mode, visibility and state are stored as text and turned into
                    // objects by converters; a NULL column hands null to the converter, which
                    // decides the result.
                    tile.displayMode = TileStateConverter.toDisplayMode(query.isNull(displayModeIndex) ? null : query.getString(displayModeIndex));
                    tile.borderRadius = query.getInt(borderRadiusIndex);
                    tile.launchCount = query.getInt(launchCountIndex);
                    tile.setId(query.isNull(uuidIndex) ? null : query.getString(uuidIndex));
                    // The section-uuid column lands in name, the same field ActionRunnable sets to
                    // a section's uuid before inserting a pinned tile.
                    tile.name = query.isNull(sectionUuidIndex) ? null : query.getString(sectionUuidIndex);
                    tile.setResourceVersion(query.isNull(resourceVersionIndex) ? null : query.getString(resourceVersionIndex));
                    tile.position = query.getInt(positionIndex);
                    final String visibility = query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex);
                    tile.visibility = VisibilityConverter.toVisibility(visibility);
                    final String state = query.isNull(stateIndex) ? null : query.getString(stateIndex);
                    tile.setState(TileStateConverter.toTileState(state));

                    final String backgroundType = query.isNull(backgroundTypeIndex) ? null : query.getString(backgroundTypeIndex);
                    // parseBackgroundType maps the stored text for the tile background here, and
                    // is reused below for both folder background fields.
                    tile.backgroundType = CollectionUtils.parseBackgroundType(backgroundType);
                    // Unlike the folder colour below, backgroundColor is a plain int read with
                    // getInt, so it has no null state.
                    tile.backgroundColor = query.getInt(backgroundColorIndex);
                    tile.backgroundImage = query.isNull(backgroundImageIndex) ? null : query.getString(backgroundImageIndex);
                    obj = tile;
                } else {
                    obj = null;
                }
            } finally {
                // The finally block closes the cursor and returns the query to the pool even if
                // mapping throws, so a failed read leaks neither; neither object may be used
                // afterwards.
                query.close();
                acquire.release();
            }
            // The folders table is searched only when no application row matched, so for a uuid
            // present in both tables the AppTile wins.
            if (obj == null) {
                // A fresh query is acquired because the first one was released in the finally
                // block above.
                final RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * FROM `folders` WHERE `uuid`=?", 1);
                acquire2.bindString(1, uuid);
                roomDatabase.assertNotSuspendingTransaction();
                // The query variable is reused for the folder cursor; the first cursor is already
                // closed.
                query = CollectionUtils.query(roomDatabase, acquire2, false);
                Folder folder;
                try {
                    // Folder rows carry five folder-specific columns in addition to the common
                    // tile columns.
                    final int containerSectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(query, "container-section-uuid");
                    final int passwordIndex = CollectionUtils.getColumnIndexOrThrow(query, "password");
                    final int folderBackgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(query, "folder-background-type");
                    final int folderBackgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(query, "folder-background-color");
                    final int folderBackgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(query, "folder-background-image");
                    final int stickyIndex = CollectionUtils.getColumnIndexOrThrow(query, "sticky");
                    final int titleIndex = CollectionUtils.getColumnIndexOrThrow(query, "title");
                    final int showTitleIndex = CollectionUtils.getColumnIndexOrThrow(query, "show-title");
                    final int iconIndex = CollectionUtils.getColumnIndexOrThrow(query, "icon");
                    final int iconScaleIndex = CollectionUtils.getColumnIndexOrThrow(query, "icon-scale");
                    final int showIconIndex = CollectionUtils.getColumnIndexOrThrow(query, "show-icon");
                    final int showShadowIndex = CollectionUtils.getColumnIndexOrThrow(query, "show-shadow");
                    final int displayModeIndex = CollectionUtils.getColumnIndexOrThrow(query, "display-mode");
                    final int borderRadiusIndex = CollectionUtils.getColumnIndexOrThrow(query, "border-radius");
                    final int launchCountIndex = CollectionUtils.getColumnIndexOrThrow(query, "launch-count");
                    final int uuidIndex = CollectionUtils.getColumnIndexOrThrow(query, "uuid");
                    final int sectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(query, "section-uuid");
                    final int resourceVersionIndex = CollectionUtils.getColumnIndexOrThrow(query, "resource-version");
                    final int positionIndex = CollectionUtils.getColumnIndexOrThrow(query, "position");
                    final int visibilityIndex = CollectionUtils.getColumnIndexOrThrow(query, "visibility");
                    final int stateIndex = CollectionUtils.getColumnIndexOrThrow(query, "state");
                    final int backgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(query, "background-type");
                    final int backgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(query, "background-color");
                    final int backgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(query, "background-image");
                    if (query.moveToFirst()) {
                        folder = new Folder();
                        folder.containerSectionUuid = (query.isNull(containerSectionUuidIndex) ? null : query.getString(containerSectionUuidIndex));
                        // The password column is copied as stored, with no processing here.
                        folder.password = (query.isNull(passwordIndex) ? null : query.getString(passwordIndex));
                        folder.folderBackgroundType = CollectionUtils.parseBackgroundType(query.isNull(folderBackgroundTypeIndex) ? null : query.getString(folderBackgroundTypeIndex));
                        // The folder colour is boxed, unlike backgroundColor, so a NULL column
                        // stays null instead of becoming 0.
                        folder.folderBackgroundColor = (query.isNull(folderBackgroundColorIndex) ? null : Integer.valueOf(query.getInt(folderBackgroundColorIndex)));
                        folder.folderBackgroundImage = (query.isNull(folderBackgroundImageIndex) ? null : query.getString(folderBackgroundImageIndex));
                        folder.sticky = query.getInt(stickyIndex) != 0;
                        folder.title = (query.isNull(titleIndex) ? null : query.getString(titleIndex));
                        folder.showTitle = query.getInt(showTitleIndex) != 0;
                        folder.icon = (query.isNull(iconIndex) ? null : query.getString(iconIndex));
                        folder.iconScale = query.getInt(iconScaleIndex);
                        folder.showIcon = query.getInt(showIconIndex) != 0;
                        folder.showShadow = query.getInt(showShadowIndex) != 0;
                        folder.displayMode = TileStateConverter.toDisplayMode(query.isNull(displayModeIndex) ? null : query.getString(displayModeIndex));
                        folder.borderRadius = query.getInt(borderRadiusIndex);
                        folder.launchCount = query.getInt(launchCountIndex);
                        folder.setId(query.isNull(uuidIndex) ? null : query.getString(uuidIndex));
                        folder.name = (query.isNull(sectionUuidIndex) ? null : query.getString(sectionUuidIndex));
                        folder.setResourceVersion(query.isNull(resourceVersionIndex) ? null : query.getString(resourceVersionIndex));
                        folder.position = query.getInt(positionIndex);
                        final String visibility = query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex);
                        folder.visibility = VisibilityConverter.toVisibility(visibility);
                        final String state = query.isNull(stateIndex) ? null : query.getString(stateIndex);
                        folder.setState(TileStateConverter.toTileState(state));
                        folder.backgroundType = CollectionUtils.parseBackgroundType(query.isNull(backgroundTypeIndex) ? null : query.getString(backgroundTypeIndex));
                        folder.backgroundColor = query.getInt(backgroundColorIndex);
                        folder.backgroundImage = (query.isNull(backgroundImageIndex) ? null : query.getString(backgroundImageIndex));
                    } else {
                        folder = null;
                    }
                }
                finally {
                    query.close();
                    acquire2.release();
                }
                // A folder match ends the search, so shortcuts are queried only when both earlier
                // tables missed; for example, a uuid found only in folders runs two queries and
                // returns the Folder.
                if (folder != null) {
                    obj = folder;
                } else {
                    // Third lookup, into a ShortcutEntity, with the same steps as above and the
                    // shortcut-specific columns read first.
                    final RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire("SELECT * FROM `shortcuts` WHERE `uuid`=?", 1);
                    acquire3.bindString(1, uuid);
                    roomDatabase.assertNotSuspendingTransaction();
                    final Cursor query2 = CollectionUtils.query(roomDatabase, acquire3, false);
                    try {
                        final int showShortcutArrowIconIndex = CollectionUtils.getColumnIndexOrThrow(query2, "show-shortcut-arrow-icon");
                        final int uriIndex = CollectionUtils.getColumnIndexOrThrow(query2, "uri");
                        final int packageNameIndex = CollectionUtils.getColumnIndexOrThrow(query2, "package-name");
                        final int shortcutTitleIndex = CollectionUtils.getColumnIndexOrThrow(query2, "shortcut-title");
                        final int shortcutIconIndex = CollectionUtils.getColumnIndexOrThrow(query2, "shortcut-icon");
                        final int stickyIndex = CollectionUtils.getColumnIndexOrThrow(query2, "sticky");
                        final int titleIndex = CollectionUtils.getColumnIndexOrThrow(query2, "title");
                        final int showTitleIndex = CollectionUtils.getColumnIndexOrThrow(query2, "show-title");
                        final int iconIndex = CollectionUtils.getColumnIndexOrThrow(query2, "icon");
                        final int iconScaleIndex = CollectionUtils.getColumnIndexOrThrow(query2, "icon-scale");
                        final int showIconIndex = CollectionUtils.getColumnIndexOrThrow(query2, "show-icon");
                        final int showShadowIndex = CollectionUtils.getColumnIndexOrThrow(query2, "show-shadow");
                        final int displayModeIndex = CollectionUtils.getColumnIndexOrThrow(query2, "display-mode");
                        final int borderRadiusIndex = CollectionUtils.getColumnIndexOrThrow(query2, "border-radius");
                        final int launchCountIndex = CollectionUtils.getColumnIndexOrThrow(query2, "launch-count");
                        final int uuidIndex = CollectionUtils.getColumnIndexOrThrow(query2, "uuid");
                        final int sectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(query2, "section-uuid");
                        final int resourceVersionIndex = CollectionUtils.getColumnIndexOrThrow(query2, "resource-version");
                        final int positionIndex = CollectionUtils.getColumnIndexOrThrow(query2, "position");
                        final int visibilityIndex = CollectionUtils.getColumnIndexOrThrow(query2, "visibility");
                        final int stateIndex = CollectionUtils.getColumnIndexOrThrow(query2, "state");
                        final int backgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(query2, "background-type");
                        final int backgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(query2, "background-color");
                        final int backgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(query2, "background-image");
                        if (query2.moveToFirst()) {
                            final ShortcutEntity shortcutEntity = new ShortcutEntity();
                            // show-shortcut-arrow-icon is an integer flag like the others: nonzero
                            // means true.
                            shortcutEntity.showShortcutArrowIcon = (query2.getInt(showShortcutArrowIconIndex) != 0);
                            shortcutEntity.uri = (query2.isNull(uriIndex) ? null : query2.getString(uriIndex));
                            shortcutEntity.packageName = (query2.isNull(packageNameIndex) ? null : query2.getString(packageNameIndex));
                            shortcutEntity.shortcutTitle = (query2.isNull(shortcutTitleIndex) ? null : query2.getString(shortcutTitleIndex));
                            shortcutEntity.shortcutIcon = (query2.isNull(shortcutIconIndex) ? null : query2.getString(shortcutIconIndex));
                            shortcutEntity.sticky = query2.getInt(stickyIndex) != 0;
                            shortcutEntity.title = (query2.isNull(titleIndex) ? null : query2.getString(titleIndex));
                            shortcutEntity.showTitle = query2.getInt(showTitleIndex) != 0;
                            shortcutEntity.icon = (query2.isNull(iconIndex) ? null : query2.getString(iconIndex));
                            shortcutEntity.iconScale = query2.getInt(iconScaleIndex);
                            shortcutEntity.showIcon = query2.getInt(showIconIndex) != 0;
                            shortcutEntity.showShadow = query2.getInt(showShadowIndex) != 0;
                            shortcutEntity.displayMode = TileStateConverter.toDisplayMode(query2.isNull(displayModeIndex) ? null : query2.getString(displayModeIndex));
                            shortcutEntity.borderRadius = query2.getInt(borderRadiusIndex);
                            shortcutEntity.launchCount = query2.getInt(launchCountIndex);
                            shortcutEntity.setId(query2.isNull(uuidIndex) ? null : query2.getString(uuidIndex));
                            shortcutEntity.name = (query2.isNull(sectionUuidIndex) ? null : query2.getString(sectionUuidIndex));
                            shortcutEntity.setResourceVersion(query2.isNull(resourceVersionIndex) ? null : query2.getString(resourceVersionIndex));
                            shortcutEntity.position = query2.getInt(positionIndex);
                            final String visibility = query2.isNull(visibilityIndex) ? null : query2.getString(visibilityIndex);
                            shortcutEntity.visibility = VisibilityConverter.toVisibility(visibility);
                            final String state = query2.isNull(stateIndex) ? null : query2.getString(stateIndex);
                            shortcutEntity.setState(TileStateConverter.toTileState(state));
                            shortcutEntity.backgroundType = CollectionUtils.parseBackgroundType(query2.isNull(backgroundTypeIndex) ? null : query2.getString(backgroundTypeIndex));
                            shortcutEntity.backgroundColor = query2.getInt(backgroundColorIndex);
                            shortcutEntity.backgroundImage = (query2.isNull(backgroundImageIndex) ? null : query2.getString(backgroundImageIndex));
                            // obj is reused for the shortcut result, so the widget check below
                            // sees null only when all three tables missed.
                            obj = shortcutEntity;
                        } else {
                            obj = null;
                        }
                    }
                    finally {
                        // Released in finally like the two earlier lookups, before getWidget runs.
                        query2.close();
                        acquire3.release();
                    }
                    // The widgets are consulted only when no table row matched, and their
                    // result is returned as it comes.
                    if (obj == null) {
                        obj = launcherDaoImpl.getWidget(uuid);
                    }
                }
            }
            // obj holds an AppTile, a Folder, a ShortcutEntity or whatever getWidget
            // returned.
            return obj;
        }
        default: {
            // Any kind other than 0 ends here, so the argument must be a Section; a null one
            // throws at the check below before the DAO is touched.
            Section section = (Section) argument;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(section, "$section");
            // updateSections takes an array, so the single section is wrapped in one.
            Section[] sections = {section};
            // The cast limits this branch to LauncherDaoImpl owners, the same as the lookup
            // branch.
            LauncherDaoImpl dao = (LauncherDaoImpl) owner;
            dao.updateSections(sections);
            // The update branch yields Unit instead of a looked-up value.
            return Unit.INSTANCE;
        }
        }
    }
}
