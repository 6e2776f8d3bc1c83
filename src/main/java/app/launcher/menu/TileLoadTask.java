/*
 * Background and main-thread halves of the hidden-tiles load, chosen by classId and sharing one
 * items list with the fragment. With classId 0 it reads every folder and shortcut row through raw
 * Room queries and fetches all applications. It keeps the tiles whose getStatus() is 1, sorts each
 * kind by display name and appends one SwitchItem per tile: folders first, then shortcuts, then
 * apps. Any other classId passes the filled list to the fragment's addItems. HiddenTilesFragment
 * runs classId 0 on the IO scheduler and the other after completion on the main thread, so the
 * list is complete before it is shown.
 */
package app.launcher.menu;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.launcher.thangmath.R;

import app.sidebar.BaseSidebarFragment;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import app.database.launcher.LauncherDaoImpl;
import io.reactivex.functions.Action;
import toggle.SwitchItem;
import app.util.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TileLoadTask implements Action {

  /**
   * Selects the branch in run: 0 loads the tiles, and every other value publishes them.
   */
  public final int classId;
  /**
   * Supplies the section store, the attachment checks, the icon resources and the addItems target.
   */
  public final HiddenTilesFragment fragment;
  /**
   * Shared with the paired task: the loading branch appends to it, and the other branch hands it
   * to addItems.
   */
  public final ArrayList items;

  public TileLoadTask(HiddenTilesFragment fragment, ArrayList items, int classId) {
    this.classId = classId;
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public final void run() {
    // Only 0 takes the loading branch; 1 or any other value falls to the default branch.
    switch (classId) {
      case 0: {
        int i = HiddenTilesFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(items, "$items");

        // The store is cast to LauncherDaoImpl to reach its RoomDatabase, so the folder query runs
        // here as a raw cursor read.
        LauncherDaoImpl folderDao = (LauncherDaoImpl) fragment.getSectionStore();
        RoomSQLiteQuery folderQuery = RoomSQLiteQuery.acquire("SELECT * FROM `folders`", 0);
        RoomDatabase folderDb = folderDao.db;
        // Room's check that this blocking read is not made inside a suspending transaction; it
        // throws if it is.
        folderDb.assertNotSuspendingTransaction();
        Cursor cursor = CollectionUtils.query(folderDb, folderQuery, false);
        ArrayList<Folder> folders;
        // The finally block closes the cursor and releases the query even if an index lookup or a
        // row read throws.
        try {
          // Every column index is looked up once before the loop, so each row is read by position.
          int containerSectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "container-section-uuid");
          int passwordIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "password");
          int folderBackgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "folder-background-type");
          int folderBackgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "folder-background-color");
          int folderBackgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "folder-background-image");
          int stickyIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "sticky");
          int titleIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "title");
          int showTitleIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "show-title");
          int iconIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "icon");
          int iconScaleIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "icon-scale");
          int showIconIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "show-icon");
          int showShadowIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "show-shadow");
          int displayModeIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "display-mode");
          int borderRadiusIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "border-radius");
          int launchCountIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "launch-count");
          int uuidIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "uuid");
          int sectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "section-uuid");
          int resourceVersionIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "resource-version");
          int positionIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "position");
          int visibilityIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "visibility");
          int stateIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "state");
          int backgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "background-type");
          int backgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "background-color");
          int backgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(cursor, "background-image");
          // Presized to the row count, so the list does not grow while rows are copied.
          folders = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            Folder folder = new Folder();
            // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null; the
            // same pattern repeats for each nullable column below.
            folder.containerSectionUuid = cursor.isNull(containerSectionUuidIndex) ? null : cursor.getString(containerSectionUuidIndex);
            folder.password = cursor.isNull(passwordIndex) ? null : cursor.getString(passwordIndex);
            // CollectionUtils.toBackgroundType turns the stored text into the model value and
            // receives null for a NULL column.
            folder.folderBackgroundType = CollectionUtils.toBackgroundType(cursor.isNull(folderBackgroundTypeIndex) ? null : cursor.getString(folderBackgroundTypeIndex));
            // Boxed, so a NULL color stays null and is kept apart from a stored 0.
            folder.folderBackgroundColor = cursor.isNull(folderBackgroundColorIndex) ? null : Integer.valueOf(cursor.getInt(folderBackgroundColorIndex));
            folder.folderBackgroundImage = cursor.isNull(folderBackgroundImageIndex) ? null : cursor.getString(folderBackgroundImageIndex);
            // Flags are stored as integers: 0 reads as false, and any other value, such as 1,
            // reads as true.
            folder.sticky = cursor.getInt(stickyIndex) != 0;
            folder.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            folder.showTitle = cursor.getInt(showTitleIndex) != 0;
            folder.icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
            folder.iconScale = cursor.getInt(iconScaleIndex);
            folder.showIcon = cursor.getInt(showIconIndex) != 0;
            folder.showShadow = cursor.getInt(showShadowIndex) != 0;
            // Display mode, state and visibility are stored as text and go through
            // TileStateConverter or VisibilityConverter, which receive null for NULL.
            folder.displayMode = TileStateConverter.toDisplayMode(cursor.isNull(displayModeIndex) ? null : cursor.getString(displayModeIndex));
            folder.borderRadius = cursor.getInt(borderRadiusIndex);
            folder.launchCount = cursor.getInt(launchCountIndex);
            // The uuid column becomes the tile id through setId, while section-uuid is stored in
            // name.
            folder.setId(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex));
            folder.name = cursor.isNull(sectionUuidIndex) ? null : cursor.getString(sectionUuidIndex);
            folder.setResourceVersion(cursor.isNull(resourceVersionIndex) ? null : cursor.getString(resourceVersionIndex));
            folder.position = cursor.getInt(positionIndex);
            folder.visibility = VisibilityConverter.toVisibility(cursor.isNull(visibilityIndex) ? null : cursor.getString(visibilityIndex));
            folder.setState(TileStateConverter.toState(cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex)));
            folder.backgroundType = CollectionUtils.toBackgroundType(cursor.isNull(backgroundTypeIndex) ? null : cursor.getString(backgroundTypeIndex));
            // Read as a plain int, unlike folderBackgroundColor, so NULL is not told apart here.
            folder.backgroundColor = cursor.getInt(backgroundColorIndex);
            folder.backgroundImage = cursor.isNull(backgroundImageIndex) ? null : cursor.getString(backgroundImageIndex);
            folders.add(folder);
          }
        } finally {
          cursor.close();
          folderQuery.release();
        }
        // Only folders whose getStatus() returns 1 get a switch; the rest are dropped.
        ArrayList<Folder> filteredFolders = new ArrayList<>();
        for (Folder folder : folders) {
          if (folder.getStatus() == 1) {
            filteredFolders.add(folder);
          }
        }
        // sortedWith returns a new sorted list and leaves filteredFolders in its original order.
        for (Folder folder : (List<Folder>) CollectionsKt.sortedWith(filteredFolders, new FolderTitleComparator<>())) {
          // throws if the fragment is no longer attached
          fragment.requireContext();
          // Resources come from the activity, which requireActivity also requires to be attached.
          Resources resources = fragment.requireActivity().getResources();
          Uri drawableUri = Uri.parse("android.resource://" + resources.getResourcePackageName(R.drawable.ic_type_folder) + '/' + resources.getResourceTypeName(R.drawable.ic_type_folder) + '/' + resources.getResourceEntryName(R.drawable.ic_type_folder));
          Intrinsics.checkNotNullExpressionValue(drawableUri, "getUriToResource(require\u2026.drawable.ic_type_folder)");
          // A null title becomes an empty label.
          String title = folder.title;
          if (title == null) {
            title = "";
          }
          // The switch is checked when the folder is INVISIBLE, so a checked switch means hidden.
          // Its handler gets the fragment, the code 13 and this folder; shortcuts use 14 and apps
          // use 15.
          items.add(new SwitchItem(null, null, drawableUri, title, null, null, Boolean.valueOf(folder.visibility == Tile.Visibility.INVISIBLE), Boolean.FALSE, new androidx.fragment.app.e_2(fragment, 13, folder)));
        }

        // Same raw Room read as for folders, this time on the shortcuts table, with extra columns
        // for the shortcut's own uri, package, title and icon.
        LauncherDaoImpl shortcutDao = (LauncherDaoImpl) fragment.getSectionStore();
        RoomSQLiteQuery shortcutQuery = RoomSQLiteQuery.acquire("SELECT * FROM `shortcuts`", 0);
        RoomDatabase shortcutDb = shortcutDao.db;
        shortcutDb.assertNotSuspendingTransaction();
        Cursor shortcutCursor = CollectionUtils.query(shortcutDb, shortcutQuery, false);
        ArrayList<ShortcutEntity> shortcuts;
        try {
          int showShortcutArrowIconIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "show-shortcut-arrow-icon");
          int uriIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "uri");
          int packageNameIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "package-name");
          int shortcutTitleIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "shortcut-title");
          int shortcutIconIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "shortcut-icon");
          int stickyIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "sticky");
          int titleIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "title");
          int showTitleIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "show-title");
          int iconIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "icon");
          int iconScaleIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "icon-scale");
          int showIconIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "show-icon");
          int showShadowIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "show-shadow");
          int displayModeIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "display-mode");
          int borderRadiusIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "border-radius");
          int launchCountIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "launch-count");
          int uuidIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "uuid");
          int sectionUuidIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "section-uuid");
          int resourceVersionIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "resource-version");
          int positionIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "position");
          int visibilityIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "visibility");
          int stateIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "state");
          int backgroundTypeIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "background-type");
          int backgroundColorIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "background-color");
          int backgroundImageIndex = CollectionUtils.getColumnIndexOrThrow(shortcutCursor, "background-image");
          shortcuts = new ArrayList<>(shortcutCursor.getCount());
          while (shortcutCursor.moveToNext()) {
            ShortcutEntity shortcut = new ShortcutEntity();
            // showShortcutArrowIcon follows the same rule as the other flags: 0 is false and any
            // other value is true.
            shortcut.showShortcutArrowIcon = shortcutCursor.getInt(showShortcutArrowIconIndex) != 0;
            shortcut.uri = shortcutCursor.isNull(uriIndex) ? null : shortcutCursor.getString(uriIndex);
            shortcut.packageName = shortcutCursor.isNull(packageNameIndex) ? null : shortcutCursor.getString(packageNameIndex);
            // shortcutTitle and shortcutIcon are the fallbacks used later when title or icon is
            // null.
            shortcut.shortcutTitle = shortcutCursor.isNull(shortcutTitleIndex) ? null : shortcutCursor.getString(shortcutTitleIndex);
            shortcut.shortcutIcon = shortcutCursor.isNull(shortcutIconIndex) ? null : shortcutCursor.getString(shortcutIconIndex);
            shortcut.sticky = shortcutCursor.getInt(stickyIndex) != 0;
            shortcut.title = shortcutCursor.isNull(titleIndex) ? null : shortcutCursor.getString(titleIndex);
            shortcut.showTitle = shortcutCursor.getInt(showTitleIndex) != 0;
            shortcut.icon = shortcutCursor.isNull(iconIndex) ? null : shortcutCursor.getString(iconIndex);
            shortcut.iconScale = shortcutCursor.getInt(iconScaleIndex);
            shortcut.showIcon = shortcutCursor.getInt(showIconIndex) != 0;
            shortcut.showShadow = shortcutCursor.getInt(showShadowIndex) != 0;
            shortcut.displayMode = TileStateConverter.toDisplayMode(shortcutCursor.isNull(displayModeIndex) ? null : shortcutCursor.getString(displayModeIndex));
            shortcut.borderRadius = shortcutCursor.getInt(borderRadiusIndex);
            shortcut.launchCount = shortcutCursor.getInt(launchCountIndex);
            shortcut.setId(shortcutCursor.isNull(uuidIndex) ? null : shortcutCursor.getString(uuidIndex));
            // As with folders, section-uuid is stored in name and uuid becomes the id.
            shortcut.name = shortcutCursor.isNull(sectionUuidIndex) ? null : shortcutCursor.getString(sectionUuidIndex);
            shortcut.setResourceVersion(shortcutCursor.isNull(resourceVersionIndex) ? null : shortcutCursor.getString(resourceVersionIndex));
            shortcut.position = shortcutCursor.getInt(positionIndex);
            shortcut.visibility = VisibilityConverter.toVisibility(shortcutCursor.isNull(visibilityIndex) ? null : shortcutCursor.getString(visibilityIndex));
            shortcut.setState(TileStateConverter.toState(shortcutCursor.isNull(stateIndex) ? null : shortcutCursor.getString(stateIndex)));
            shortcut.backgroundType = CollectionUtils.toBackgroundType(shortcutCursor.isNull(backgroundTypeIndex) ? null : shortcutCursor.getString(backgroundTypeIndex));
            shortcut.backgroundColor = shortcutCursor.getInt(backgroundColorIndex);
            shortcut.backgroundImage = shortcutCursor.isNull(backgroundImageIndex) ? null : shortcutCursor.getString(backgroundImageIndex);
            shortcuts.add(shortcut);
          }
        } finally {
          shortcutCursor.close();
          shortcutQuery.release();
        }
        // Same getStatus() == 1 filter as for folders.
        ArrayList<ShortcutEntity> filteredShortcuts = new ArrayList<>();
        for (ShortcutEntity shortcut : shortcuts) {
          if (shortcut.getStatus() == 1) {
            filteredShortcuts.add(shortcut);
          }
        }
        // Each kind is sorted on its own, so items holds all folders, then all shortcuts, then all
        // apps, each group in title order.
        for (ShortcutEntity tile : (List<ShortcutEntity>) CollectionsKt.sortedWith(filteredShortcuts, new ShortcutTitleComparator<>())) {
          // throws if the fragment is no longer attached
          fragment.requireContext();
          // Shortcut icons are file paths: icon if it is set, otherwise shortcutIcon, wrapped as a
          // file URI.
          Uri drawableUri2 = Uri.fromFile(new File(tile.icon != null ? tile.icon : tile.shortcutIcon));
          Intrinsics.checkNotNullExpressionValue(drawableUri2, "fromFile(File(tile.icon ?: tile.shortcutIcon))");
          // Label fallback is title, then shortcutTitle, then an empty string; for example, null
          // and "Maps" gives "Maps", and null and null gives an empty label.
          String title2 = tile.title != null ? tile.title : tile.shortcutTitle;
          // Same checked rule as for folders: INVISIBLE means checked.
          items.add(new SwitchItem(null, null, drawableUri2, title2 != null ? title2 : "", null, null, Boolean.valueOf(tile.visibility == Tile.Visibility.INVISIBLE), Boolean.FALSE, new androidx.fragment.app.e_2(fragment, 14, tile)));
        }

        // Apps come from getAllApplications rather than an inline query, then pass through the
        // same status filter.
        ArrayList<AppTile> applications = ((LauncherDaoImpl) fragment.getSectionStore()).getAllApplications();
        ArrayList<AppTile> filteredApplications = new ArrayList<>();
        for (AppTile application : applications) {
          if (application.getStatus() == 1) {
            filteredApplications.add(application);
          }
        }
        // AppTitleComparator uses the same title-then-activityTitle fallback as the label below,
        // so the order follows the text shown.
        for (AppTile tile2 : (List<AppTile>) CollectionsKt.sortedWith(filteredApplications, new AppTitleComparator<>())) {
          // throws if the fragment is no longer attached
          fragment.requireContext();
          // App icon path is icon, otherwise activityIcon.
          Uri drawableUri3 = Uri.fromFile(new File(tile2.icon != null ? tile2.icon : tile2.activityIcon));
          Intrinsics.checkNotNullExpressionValue(drawableUri3, "fromFile(File(tile.icon ?: tile.activityIcon))");
          String title3 = tile2.title != null ? tile2.title : tile2.activityTitle;
          // Handler code 15 with this app tile; checked when the app is INVISIBLE.
          items.add(new SwitchItem(null, null, drawableUri3, title3 != null ? title3 : "", null, null, Boolean.valueOf(tile2.visibility == Tile.Visibility.INVISIBLE), Boolean.FALSE, new androidx.fragment.app.e_2(fragment, 15, tile2)));
        }
        // Ends without touching the fragment's views; the main-thread task publishes the items.
        return;
      }
      // Runs on the main thread after the load completes, so items is fully built by then.
      default: {
        BaseSidebarFragment owner = fragment;
        int i2 = HiddenTilesFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(items, "$items");
        // Passes the loaded items to addItems with 0, the same call that showed the empty list
        // when the view was created.
        owner.addItems(0, items);
        return;
      }
    }
  }
}
