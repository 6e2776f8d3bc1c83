/*
 * Stores and loads launcher sections and their application, shortcut, folder and widget tiles in a
 * Room database, and extends TileStore so that its multi-step operations run between calls to the
 * database's c(), n() and f(). Each direct read builds a RoomSQLiteQuery, opens a cursor with
 * a_2.l0, copies the row's columns field by field into model objects and closes the cursor in a
 * finally block. getSectionWithItems reads one section row and creates four ArrayMaps keyed by
 * section uuid. The batched load methods then fill those maps, and they split key sets larger than
 * 999 into several IN queries. Writes use insertion, deletion, update and statement-holder objects
 * that the constructor builds once on the shared database. The two Observable reads pass a
 * callable to RxRoom, tied to the `sections` table.
 */
package app.database.launcher;

import android.database.Cursor;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import a1.a_2;
import app.db.query.SqlStatement;
import converter.OrientationConverter;
import converter.SortingOrderConverter;
import app.database.converter.TileStateConverter;
import app.database.converter.VisibilityConverter;
import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.Section;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import launcher.model.WidgetEntity;
import androidx.collection.ArrayMap;
import relation.TileSectionRecord;
import io.reactivex.Observable;
import io.reactivex.Single;
import app.util.SectionTypeConverter;
import android.appwidget.AppWidgetHost;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import app.db.room.SharedStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Concrete data-access class over LauncherDatabase. Query methods in this class read cursors
 * directly. The TileStore overrides wrap the inherited logic between c() before the call, n()
 * after a normal return, and f() in a finally block.
 */
public final class LauncherDaoImpl extends TileStore {
  /**
   * Shared by every adapter, statement holder and query in this class. The same instance is also
   * passed to the TileStore constructor, so inherited and local work use one database.
   */
  public final LauncherDatabase database;

  /**
   * Insertion adapters, one per entity table. insertApplications and insertSections use them
   * between c() and n().
   */
  public final InsertApplication insertApplication;
  public final ShortcutInsertionAdapter shortcutInsertionAdapter;
  public final FolderInsertionAdapter folderInsertionAdapter;
  public final WidgetInsertionAdapter widgetInsertionAdapter;
  public final SectionInsertionAdapter sectionInsertionAdapter;

  /**
   * Deletion adapters, one per tile table. They are built once in the constructor and kept for the
   * life of this object.
   */
  public final ApplicationDeletionAdapter applicationDeletionAdapter;
  public final ShortcutDeletionAdapter shortcutDeletionAdapter;
  public final FolderDeletionAdapter folderDeletionAdapter;
  public final WidgetDeletionAdapter widgetDeletionAdapter;

  /**
   * Update adapters. updateSections calls handleMultiple on updateSection with a varargs array.
   */
  public final UpdateApplication updateApplication;
  public final UpdateShortcut updateShortcut;
  public final UpdateFolder updateFolder;
  public final UpdateWidget updateWidget;
  public final UpdateSection updateSection;

  public final IncrementApplicationLaunchCount incrementApplicationLaunchCount;
  public final IncrementShortcutLaunchCount incrementShortcutLaunchCount;
  public final IncrementFolderLaunchCount incrementFolderLaunchCount;
  /**
   * Statement holder that deleteSectionByUuid uses. A statement is acquired from it and released
   * in that method's finally block.
   */
  public final DeleteSectionByUuid deleteSectionByUuidStatement;
  /**
   * Both package statement holders are used together by deletePackage. The same packageName is
   * bound at index 1 of each.
   */
  public final DeleteApplicationsByPackage deleteApplicationsByPackage;
  public final DeleteShortcutsByPackage deleteShortcutsByPackage;

  /**
   * super(database) has to run first, as Java requires. Every field then gets its own object built
   * on the same database, so all statements share one connection source.
   */
  public LauncherDaoImpl(final LauncherDatabase database) {
    super(database);
    this.database = database;
    this.insertApplication = new InsertApplication(database);
    this.shortcutInsertionAdapter = new ShortcutInsertionAdapter(database);
    this.folderInsertionAdapter = new FolderInsertionAdapter(database);
    this.widgetInsertionAdapter = new WidgetInsertionAdapter(database);
    this.sectionInsertionAdapter = new SectionInsertionAdapter(database);

    this.applicationDeletionAdapter = new ApplicationDeletionAdapter(database);
    this.shortcutDeletionAdapter = new ShortcutDeletionAdapter(database);
    this.folderDeletionAdapter = new FolderDeletionAdapter(database);
    this.widgetDeletionAdapter = new WidgetDeletionAdapter(database);

    new DeleteSectionByUuidQuoted(database);

    this.updateApplication = new UpdateApplication(database);
    this.updateShortcut = new UpdateShortcut(database);
    this.updateFolder = new UpdateFolder(database);
    this.updateWidget = new UpdateWidget(database);
    this.updateSection = new UpdateSection(database);

    this.incrementApplicationLaunchCount = new IncrementApplicationLaunchCount(database);
    this.deleteApplicationsByPackage = new DeleteApplicationsByPackage(database);
    new UpdateApplicationsSection(database);

    this.incrementShortcutLaunchCount = new IncrementShortcutLaunchCount(database);
    this.deleteShortcutsByPackage = new DeleteShortcutsByPackage(database);
    new UpdateShortcutsSection(database);

    this.incrementFolderLaunchCount = new IncrementFolderLaunchCount(database);
    new UpdateFoldersSection(database);

    new UpdateWidgetsSection(database);

    this.deleteSectionByUuidStatement = new DeleteSectionByUuid(database);
  }

  /**
   * Overrides the inherited persist step so it runs between c() and f(). setTileVisibility calls
   * this inside its own c()/f() pair, so in that path these calls are nested.
   */
  @Override
  public final void persistTile(Tile tile) {
    final LauncherDatabase database = this.database;
    // c() runs before the try block. If it throws, neither n() nor f() is reached.
    database.c();
    try {
      super.persistTile(tile);
      // n() is reached only if super.persistTile returns without throwing. f() in the finally
      // block runs on both paths.
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Fills the caller's lists in place. Each key is a section uuid, and every applications row
   * whose `section-uuid` matches a key is appended to that key's list. Nothing is returned. An
   * empty map returns at once without a query. The map's values must be non-null lists, or rows
   * for that key are skipped.
   */
  public final void loadApplicationsMap(ArrayMap<String, ArrayList<AppTile>> sectionUuidMap) {
    // keySet gives the same keys, in the same order, that are bound as arguments below. The bound
    // order therefore follows the map's own iteration order.
    final Set<String> sectionUuidSet = sectionUuidMap.keySet();
    if (sectionUuidSet.isEmpty()) {
      return;
    }
    // check if we need run multiple fetches due to the size of the input
    if (sectionUuidMap.size() > 999) {
      // The capacity matches the batch size, so a full batch does not grow the map.
      ArrayMap<String, ArrayList<AppTile>> tmpMap = new ArrayMap<>(999);
      int tmpIndex = 0;
      final int mapSize = sectionUuidMap.size();
      // for each inner bracket, populate the tmp map
      for (int idx = 0; idx < mapSize; idx++) {
        // Each value list is the caller's own ArrayList object, not a copy. Rows that a batch
        // query appends therefore end up in the original map.
        tmpMap.put(sectionUuidMap.keyAt(idx), sectionUuidMap.valueAt(idx));
        tmpIndex++;
        // if tmp is full then run the query
        if (tmpIndex == 999) {
          // A batch holds exactly 999 keys, so the recursive call fails the > 999 test and takes
          // the single-query path. For 2500 keys the calls get 999, 999 and then 502 keys.
          loadApplicationsMap(tmpMap);
          // A new map is created for the next batch instead of clearing this one, so the finished
          // batch is never mutated while later keys are added.
          tmpMap = new ArrayMap<>(999);
          tmpIndex = 0;
        }
      }
      // Edge case, check if we have remaining data.
      if (tmpIndex > 0) {
        // populate the remaining map.
        loadApplicationsMap(tmpMap);
      }
      // Without this return, the full-size map would fall through and be queried in one statement
      // with more than 999 parameters.
      return;
    }
    // The column list is fixed in this order. The constant indices below depend on that order, so
    // a column added or moved here must be matched there.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(
      "SELECT `package-name`,`class-name`,`version-name`,`version-code`,`activity-title`,`activity-icon`,`activity-banner`,`sticky`,`title`,`show-title`,`icon`,`icon-scale`,`show-icon`,`show-shadow`,`display-mode`,`border-radius`,`launch-count`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image` FROM `applications` WHERE `section-uuid` IN (");
    final int _inputSize = sectionUuidSet.size();
    // a_2.j receives the key count that is also passed to acquire and used for binding. All three
    // numbers must agree.
    a_2.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The second argument is the number of arguments the statement holds. It equals the key count
    // because no other parameter appears in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    // SQLite argument indices start at 1. With keys {s1, s2}, s1 is bound at 1 and s2 at 2.
    int _argIndex = 1;
    for (String _item: sectionUuidSet) {
      // A null key is bound as SQL NULL. Under SQL comparison rules a NULL in an IN list matches
      // no row, so that key's list gets nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor opened here is closed in the finally block below, including on the early return
    // when the key column is missing.
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      // The result column is looked up by name only to get the grouping key. All other columns use
      // the fixed positions below.
      final int _itemKeyIndex = a_2.N(_cursor, "section-uuid");
      // With -1 the method returns before reading any row, and the caller's lists stay as they
      // were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions match the SELECT list above. For example, `section-uuid` is the 19th
      // column listed, so its index is 18.
      final int _cursorIndexOfPackageName = 0;
      final int _cursorIndexOfClassName = 1;
      final int _cursorIndexOfVersionName = 2;
      final int _cursorIndexOfVersionCode = 3;
      final int _cursorIndexOfActivityTitle = 4;
      final int _cursorIndexOfActivityIcon = 5;
      final int _cursorIndexOfActivityBanner = 6;
      final int _cursorIndexOfSticky = 7;
      final int _cursorIndexOfTitle = 8;
      final int _cursorIndexOfShowTitle = 9;
      final int _cursorIndexOfIcon = 10;
      final int _cursorIndexOfIconScale = 11;
      final int _cursorIndexOfShowIcon = 12;
      final int _cursorIndexOfShowShadow = 13;
      final int _cursorIndexOfDisplayMode = 14;
      final int _cursorIndexOfBorderRadius = 15;
      final int _cursorIndexOfLaunchCount = 16;
      final int _cursorIndexOfUuid = 17;
      final int _cursorIndexOfSectionUuid = 18;
      final int _cursorIndexOfResourceVersion = 19;
      final int _cursorIndexOfPosition = 20;
      final int _cursorIndexOfVisibility = 21;
      final int _cursorIndexOfState = 22;
      final int _cursorIndexOfBackgroundType = 23;
      final int _cursorIndexOfBackgroundColor = 24;
      final int _cursorIndexOfBackgroundUrl = 25;
      // moveToNext starts before the first row and returns false when no rows remain, so an empty
      // result simply skips the loop.
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose key is not in the map returns null here and is skipped. Only the lists the
        // caller supplied are filled.
        final ArrayList<AppTile> _tmpValue = sectionUuidMap.getOrDefault(_tmpKey, null);
        if (_tmpValue != null) {
          final AppTile _item_1;
          // A new tile is created for each matching row. Duplicate rows therefore produce separate
          // objects in the list.
          _item_1 = new AppTile();
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfPackageName);
          }
          _item_1.packageName = _tmp_1;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfClassName)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfClassName);
          }
          _item_1.className = _tmp_2;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfVersionName)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfVersionName);
          }
          _item_1.versionName = _tmp_3;
          // versionCode is a nullable Long, so a NULL column stays null instead of becoming 0.
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfVersionCode)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfVersionCode);
          }
          _item_1.versionCode = _tmp_4;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfActivityTitle)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfActivityTitle);
          }
          _item_1.activityTitle = _tmp_5;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfActivityIcon)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfActivityIcon);
          }
          _item_1.activityIcon = _tmp_6;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfActivityBanner)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfActivityBanner);
          }
          _item_1.activityBanner = _tmp_7;
          // Booleans are stored as integers. Any non-zero value, such as 1 or 2, becomes true, and
          // 0 becomes false.
          final boolean _tmp_8;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfSticky);
          _tmp_8 = _tmp_9 != 0;
          _item_1.sticky = _tmp_8;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.title = _tmp_10;
          final boolean _tmp_11;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfShowTitle);
          _tmp_11 = _tmp_12 != 0;
          _item_1.showTitle = _tmp_11;
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfIcon);
          }
          _item_1.icon = _tmp_13;
          final int _tmp_14;
          // Integer columns such as icon-scale are read with getInt without an isNull check,
          // unlike the string columns.
          _tmp_14 = _cursor.getInt(_cursorIndexOfIconScale);
          _item_1.iconScale = _tmp_14;
          final boolean _tmp_15;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfShowIcon);
          _tmp_15 = _tmp_16 != 0;
          _item_1.showIcon = _tmp_15;
          final boolean _tmp_17;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfShowShadow);
          _tmp_17 = _tmp_18 != 0;
          _item_1.showShadow = _tmp_17;
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfDisplayMode);
          }
          // The display-mode text, which may be null, is mapped to the model's type by
          // TileStateConverter.
          _item_1.displayMode = TileStateConverter.toDisplayMode(_tmp_19);
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfBorderRadius);
          _item_1.borderRadius = _tmp_20;
          final int _tmp_21;
          _tmp_21 = _cursor.getInt(_cursorIndexOfLaunchCount);
          _item_1.launchCount = _tmp_21;
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfUuid);
          }
          // The uuid column goes through setId, not a field write, so any logic inside setId runs
          // during loading.
          _item_1.setId(_tmp_22);
          final String _tmp_23;
          if (_cursor.isNull(_cursorIndexOfSectionUuid)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getString(_cursorIndexOfSectionUuid);
          }
          // The section-uuid column value is assigned to the tile's name field.
          _item_1.name = _tmp_23;
          final String _tmp_24;
          if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getString(_cursorIndexOfResourceVersion);
          }
          _item_1.setResourceVersion(_tmp_24);
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfPosition);
          _item_1.position = _tmp_25;
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfVisibility)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfVisibility);
          }
          // Visibility text, possibly null, is converted by VisibilityConverter before it is
          // stored.
          _item_1.visibility = VisibilityConverter.toVisibility(_tmp_26);
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfState);
          }
          // The state column is converted with toTileState and handed to setState.
          _item_1.setState(TileStateConverter.toTileState(_tmp_27));
          final String _tmp_28;
          if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getString(_cursorIndexOfBackgroundType);
          }
          _item_1.backgroundType = a_2.K(_tmp_28);
          final int _tmp_29;
          _tmp_29 = _cursor.getInt(_cursorIndexOfBackgroundColor);
          _item_1.backgroundColor = _tmp_29;
          final String _tmp_30;
          if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
            _tmp_30 = null;
          } else {
            _tmp_30 = _cursor.getString(_cursorIndexOfBackgroundUrl);
          }
          _item_1.backgroundImage = _tmp_30;
          // The row is appended to the caller's list, so the result shows up through the map
          // argument.
          _tmpValue.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed whether the loop finishes or throws. The RoomSQLiteQuery here is not
      // released, unlike in getAllApplications.
      _cursor.close();
    }
  }

  /**
   * Same batched fill as loadApplicationsMap, against the folders table. Each folder row is
   * appended to the list under its `section-uuid` key. Empty input returns without a query.
   */
  public final void loadFoldersMap(ArrayMap<String, ArrayList<Folder>> sectionUuidMap) {
    final Set<String> sectionUuidSet = sectionUuidMap.keySet();
    if (sectionUuidSet.isEmpty()) {
      return;
    }
    // check if we need run multiple fetches due to the size of the input
    if (sectionUuidMap.size() > 999) {
      ArrayMap<String, ArrayList<Folder>> tmpMap = new ArrayMap<>(999);
      int tmpIndex = 0;
      final int mapSize = sectionUuidMap.size();
      // for each inner bracket, populate the tmp map
      for (int idx = 0; idx < mapSize; idx++) {
        // The batch shares the caller's list objects, so folders added through the batch appear in
        // the caller's map.
        tmpMap.put(sectionUuidMap.keyAt(idx), sectionUuidMap.valueAt(idx));
        tmpIndex++;
        // if tmp is full then run the query
        if (tmpIndex == 999) {
          // Each full batch is 999 keys and cannot exceed the limit, so the recursion is one level
          // deep.
          loadFoldersMap(tmpMap);
          tmpMap = new ArrayMap<>(999);
          tmpIndex = 0;
        }
      }
      // Edge case, check if we have remaining data.
      if (tmpIndex > 0) {
        // populate the remaining map.
        loadFoldersMap(tmpMap);
      }
      // Returning here keeps the over-limit map itself from being queried.
      return;
    }
    // The folders SELECT starts with five folder-specific columns, then the common tile columns.
    // The fixed indices below follow that order.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append(
      "SELECT `container-section-uuid`,`password`,`folder-background-type`,`folder-background-color`,`folder-background-image`,`sticky`,`title`,`show-title`,`icon`,`icon-scale`,`show-icon`,`show-shadow`,`display-mode`,`border-radius`,`launch-count`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image` FROM `folders` WHERE `section-uuid` IN (");
    final int _inputSize = sectionUuidSet.size();
    // The placeholder count handed to a_2.j must equal the number of keys bound in the loop below.
    a_2.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    // Arguments are bound from index 1 in the key set's iteration order.
    int _argIndex = 1;
    for (String _item: sectionUuidSet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block, including on the early return.
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      // If the `section-uuid` column is not found (-1), no folders are added.
      final int _itemKeyIndex = a_2.N(_cursor, "section-uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The indices follow the SELECT order. For example, `section-uuid` is at 16 because five
      // folder columns come before the eleven shared ones.
      final int _cursorIndexOfContainerSectionUuid = 0;
      final int _cursorIndexOfPassword = 1;
      final int _cursorIndexOfFolderBackgroundType = 2;
      final int _cursorIndexOfFolderBackgroundColor = 3;
      final int _cursorIndexOfFolderBackgroundImage = 4;
      final int _cursorIndexOfSticky = 5;
      final int _cursorIndexOfTitle = 6;
      final int _cursorIndexOfShowTitle = 7;
      final int _cursorIndexOfIcon = 8;
      final int _cursorIndexOfIconScale = 9;
      final int _cursorIndexOfShowIcon = 10;
      final int _cursorIndexOfShowShadow = 11;
      final int _cursorIndexOfDisplayMode = 12;
      final int _cursorIndexOfBorderRadius = 13;
      final int _cursorIndexOfLaunchCount = 14;
      final int _cursorIndexOfUuid = 15;
      final int _cursorIndexOfSectionUuid = 16;
      final int _cursorIndexOfResourceVersion = 17;
      final int _cursorIndexOfPosition = 18;
      final int _cursorIndexOfVisibility = 19;
      final int _cursorIndexOfState = 20;
      final int _cursorIndexOfBackgroundType = 21;
      final int _cursorIndexOfBackgroundColor = 22;
      final int _cursorIndexOfBackgroundImage = 23;

      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key is not one of the requested uuids are ignored.
        final ArrayList<Folder> _tmpValue = sectionUuidMap.getOrDefault(_tmpKey, null);
        if (_tmpValue != null) {
          final Folder _item_1;
          _item_1 = new Folder();
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfContainerSectionUuid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfContainerSectionUuid);
          }
          _item_1.containerSectionUuid = _tmp_1;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPassword);
          }
          // The password column is copied into the model as the stored string, or null.
          _item_1.password = _tmp_2;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfFolderBackgroundType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfFolderBackgroundType);
          }
          _item_1.folderBackgroundType = a_2.K(_tmp_3);
          // folderBackgroundColor is a nullable Integer, so NULL is kept. The common
          // backgroundColor below is a primitive int read without a null check.
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfFolderBackgroundColor)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfFolderBackgroundColor);
          }
          _item_1.folderBackgroundColor = _tmp_4;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfFolderBackgroundImage)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfFolderBackgroundImage);
          }
          _item_1.folderBackgroundImage = _tmp_5;
          final boolean _tmp_6;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfSticky);
          _tmp_6 = _tmp_7 != 0;
          _item_1.sticky = _tmp_6;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.title = _tmp_8;
          final boolean _tmp_9;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfShowTitle);
          _tmp_9 = _tmp_10 != 0;
          _item_1.showTitle = _tmp_9;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfIcon);
          }
          _item_1.icon = _tmp_11;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIconScale);
          _item_1.iconScale = _tmp_12;
          final boolean _tmp_13;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfShowIcon);
          _tmp_13 = _tmp_14 != 0;
          _item_1.showIcon = _tmp_13;
          final boolean _tmp_15;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfShowShadow);
          _tmp_15 = _tmp_16 != 0;
          _item_1.showShadow = _tmp_15;
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfDisplayMode);
          }
          // The display mode is converted the same way as for applications, so all tile kinds
          // share one mapping.
          _item_1.displayMode = TileStateConverter.toDisplayMode(_tmp_17);
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfBorderRadius);
          _item_1.borderRadius = _tmp_18;
          final int _tmp_19;
          _tmp_19 = _cursor.getInt(_cursorIndexOfLaunchCount);
          _item_1.launchCount = _tmp_19;
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfUuid);
          }
          // uuid goes through setId, and the section-uuid column is assigned to name a few lines
          // below.
          _item_1.setId(_tmp_20);
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfSectionUuid)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfSectionUuid);
          }
          _item_1.name = _tmp_21;
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfResourceVersion);
          }
          _item_1.setResourceVersion(_tmp_22);
          final int _tmp_23;
          _tmp_23 = _cursor.getInt(_cursorIndexOfPosition);
          _item_1.position = _tmp_23;
          final String _tmp_24;
          if (_cursor.isNull(_cursorIndexOfVisibility)) {
            _tmp_24 = null;
          } else {
            _tmp_24 = _cursor.getString(_cursorIndexOfVisibility);
          }
          _item_1.visibility = VisibilityConverter.toVisibility(_tmp_24);
          final String _tmp_25;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getString(_cursorIndexOfState);
          }
          _item_1.setState(TileStateConverter.toTileState(_tmp_25));
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfBackgroundType);
          }
          _item_1.backgroundType = a_2.K(_tmp_26);
          final int _tmp_27;
          _tmp_27 = _cursor.getInt(_cursorIndexOfBackgroundColor);
          _item_1.backgroundColor = _tmp_27;
          final String _tmp_28;
          if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
            _tmp_28 = null;
          } else {
            _tmp_28 = _cursor.getString(_cursorIndexOfBackgroundImage);
          }
          _item_1.backgroundImage = _tmp_28;
          // The finished folder is appended to the shared list that the caller still holds.
          _tmpValue.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed whether mapping succeeds or throws.
      _cursor.close();
    }
  }

  /**
   * Batched fill for shortcut rows. Same contract as the other load methods: each key's list
   * receives the matching rows, and empty input returns with no query.
   */
  public final void loadShortcutsMap(ArrayMap<String, ArrayList<ShortcutEntity>> sectionUuidMap) {
    final Set<String> sectionUuidSet = sectionUuidMap.keySet();
    if (sectionUuidSet.isEmpty()) {
      return;
    }
    // check if we need run multiple fetches due to the size of the input
    if (sectionUuidMap.size() > 999) {
      ArrayMap<String, ArrayList<ShortcutEntity>> tmpMap = new ArrayMap<>(999);
      int tmpIndex = 0;
      final int mapSize = sectionUuidMap.size();
      // for each inner bracket, populate the tmp map
      for (int idx = 0; idx < mapSize; idx++) {
        // The batch maps reuse the caller's lists, so results flow back without any copying step.
        tmpMap.put(sectionUuidMap.keyAt(idx), sectionUuidMap.valueAt(idx));
        tmpIndex++;
        // if tmp is full then run the query
        if (tmpIndex == 999) {
          // Recursion on a batch of exactly 999 keys reaches the single-query branch.
          loadShortcutsMap(tmpMap);
          tmpMap = new ArrayMap<>(999);
          tmpIndex = 0;
        }
      }
      // Edge case, check if we have remaining data.
      if (tmpIndex > 0) {
        // populate the remaining map.
        loadShortcutsMap(tmpMap);
      }
      // The return prevents a second, oversized query over the whole map.
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The shortcut-specific columns come first, with the arrow-icon flag at index 0.
    // `section-uuid` lands at index 16.
    _stringBuilder.append(
      "SELECT `show-shortcut-arrow-icon`,`uri`,`package-name`,`shortcut-title`,`shortcut-icon`,`sticky`,`title`,`show-title`,`icon`,`icon-scale`,`show-icon`,`show-shadow`,`display-mode`,`border-radius`,`launch-count`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image` FROM `shortcuts` WHERE `section-uuid` IN (");
    final int _inputSize = sectionUuidSet.size();
    // Placeholder count and bound-argument count are both the key-set size.
    a_2.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item: sectionUuidSet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is released by the finally block below.
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      final int _itemKeyIndex = a_2.N(_cursor, "section-uuid");

      // A missing grouping column ends the method with the lists left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices mirror the SELECT order. Reordering the SELECT without updating these would
      // put values in the wrong fields.
      final int _cursorIndexOfShowShortcutArrowIcon = 0;
      final int _cursorIndexOfUri = 1;
      final int _cursorIndexOfPackageName = 2;
      final int _cursorIndexOfShortcutTitle = 3;
      final int _cursorIndexOfShortcutIcon = 4;
      final int _cursorIndexOfSticky = 5;
      final int _cursorIndexOfTitle = 6;
      final int _cursorIndexOfShowTitle = 7;
      final int _cursorIndexOfIcon = 8;
      final int _cursorIndexOfIconScale = 9;
      final int _cursorIndexOfShowIcon = 10;
      final int _cursorIndexOfShowShadow = 11;
      final int _cursorIndexOfDisplayMode = 12;
      final int _cursorIndexOfBorderRadius = 13;
      final int _cursorIndexOfLaunchCount = 14;
      final int _cursorIndexOfUuid = 15;
      final int _cursorIndexOfSectionUuid = 16;
      final int _cursorIndexOfResourceVersion = 17;
      final int _cursorIndexOfPosition = 18;
      final int _cursorIndexOfVisibility = 19;
      final int _cursorIndexOfState = 20;
      final int _cursorIndexOfBackgroundType = 21;
      final int _cursorIndexOfBackgroundColor = 22;
      final int _cursorIndexOfBackgroundImage = 23;

      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys that are present in the map receive shortcuts.
        final ArrayList<ShortcutEntity> _tmpValue = sectionUuidMap.getOrDefault(_tmpKey, null);
        if (_tmpValue != null) {
          final ShortcutEntity _item_1;
          _item_1 = new ShortcutEntity();
          final boolean _tmp_1;
          final int _tmp_2;
          // The arrow-icon flag is an integer column, and non-zero means true.
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowShortcutArrowIcon);
          _tmp_1 = _tmp_2 != 0;
          _item_1.showShortcutArrowIcon = _tmp_1;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUri)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUri);
          }
          _item_1.uri = _tmp_3;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfPackageName);
          }
          _item_1.packageName = _tmp_4;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfShortcutTitle)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfShortcutTitle);
          }
          _item_1.shortcutTitle = _tmp_5;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfShortcutIcon)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfShortcutIcon);
          }
          _item_1.shortcutIcon = _tmp_6;
          final boolean _tmp_7;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfSticky);
          _tmp_7 = _tmp_8 != 0;
          _item_1.sticky = _tmp_7;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfTitle);
          }
          _item_1.title = _tmp_9;
          final boolean _tmp_10;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfShowTitle);
          _tmp_10 = _tmp_11 != 0;
          _item_1.showTitle = _tmp_10;
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfIcon);
          }
          _item_1.icon = _tmp_12;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIconScale);
          _item_1.iconScale = _tmp_13;
          final boolean _tmp_14;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfShowIcon);
          _tmp_14 = _tmp_15 != 0;
          _item_1.showIcon = _tmp_14;
          final boolean _tmp_16;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfShowShadow);
          _tmp_16 = _tmp_17 != 0;
          _item_1.showShadow = _tmp_16;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfDisplayMode);
          }
          // The display mode and, below, visibility and state use the same converters as the other
          // tile loaders.
          _item_1.displayMode = TileStateConverter.toDisplayMode(_tmp_18);
          final int _tmp_19;
          _tmp_19 = _cursor.getInt(_cursorIndexOfBorderRadius);
          _item_1.borderRadius = _tmp_19;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfLaunchCount);
          _item_1.launchCount = _tmp_20;
          final String _tmp_21;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getString(_cursorIndexOfUuid);
          }
          _item_1.setId(_tmp_21);
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfSectionUuid)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfSectionUuid);
          }
          _item_1.name = _tmp_22;
          final String _tmp_23;
          if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getString(_cursorIndexOfResourceVersion);
          }
          _item_1.setResourceVersion(_tmp_23);
          final int _tmp_24;
          _tmp_24 = _cursor.getInt(_cursorIndexOfPosition);
          _item_1.position = _tmp_24;
          final String _tmp_25;
          if (_cursor.isNull(_cursorIndexOfVisibility)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getString(_cursorIndexOfVisibility);
          }
          _item_1.visibility = VisibilityConverter.toVisibility(_tmp_25);
          final String _tmp_26;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp_26 = null;
          } else {
            _tmp_26 = _cursor.getString(_cursorIndexOfState);
          }
          _item_1.setState(TileStateConverter.toTileState(_tmp_26));
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfBackgroundType);
          }
          _item_1.backgroundType = a_2.K(_tmp_27);
          final int _tmp_28;
          _tmp_28 = _cursor.getInt(_cursorIndexOfBackgroundColor);
          _item_1.backgroundColor = _tmp_28;
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfBackgroundImage);
          }
          _item_1.backgroundImage = _tmp_29;
          // The shortcut is added to the caller's list for its section uuid.
          _tmpValue.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Batched fill for widget rows. Widgets have 13 selected columns and no title, icon or
   * launch-count columns, unlike the other tiles.
   */
  public final void loadWidgetsMap(ArrayMap<String, ArrayList<WidgetEntity>> sectionUuidMap) {
    final Set<String> sectionUuidSet = sectionUuidMap.keySet();
    if (sectionUuidSet.isEmpty()) {
      return;
    }
    // check if we need run multiple fetches due to the size of the input
    if (sectionUuidMap.size() > 999) {
      ArrayMap<String, ArrayList<WidgetEntity>> tmpMap = new ArrayMap<>(999);
      int tmpIndex = 0;
      final int mapSize = sectionUuidMap.size();
      // for each inner bracket, populate the tmp map
      for (int idx = 0; idx < mapSize; idx++) {
        // Batch maps hold the caller's list objects, so recursive calls fill the caller's lists
        // directly.
        tmpMap.put(sectionUuidMap.keyAt(idx), sectionUuidMap.valueAt(idx));
        tmpIndex++;
        // if tmp is full then run the query
        if (tmpIndex == 999) {
          loadWidgetsMap(tmpMap);
          tmpMap = new ArrayMap<>(999);
          tmpIndex = 0;
        }
      }
      // Edge case, check if we have remaining data.
      if (tmpIndex > 0) {
        // populate the remaining map.
        loadWidgetsMap(tmpMap);
      }
      // Returning here skips the single-statement path for the full map.
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The SELECT order sets the constant indices below, with app-widget-id at 0 and `section-uuid`
    // at 5.
    _stringBuilder.append(
      "SELECT `app-widget-id`,`tap-x`,`tap-y`,`scale`,`uuid`,`section-uuid`,`resource-version`,`position`,`visibility`,`state`,`background-type`,`background-color`,`background-image` FROM `widgets` WHERE `section-uuid` IN (");
    final int _inputSize = sectionUuidSet.size();
    // The key count passed to a_2.j matches the arguments bound next.
    a_2.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item: sectionUuidSet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block on every exit path.
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      final int _itemKeyIndex = a_2.N(_cursor, "section-uuid");
      // With -1 for the key column, no widget is added to any list.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indices match the SELECT list, so the widget-only fields occupy positions 0 to 3.
      final int _cursorIndexOfAppWidgetId = 0;
      final int _cursorIndexOfTapX = 1;
      final int _cursorIndexOfTapY = 2;
      final int _cursorIndexOfScale = 3;
      final int _cursorIndexOfUuid = 4;
      final int _cursorIndexOfSectionUuid = 5;
      final int _cursorIndexOfResourceVersion = 6;
      final int _cursorIndexOfPosition = 7;
      final int _cursorIndexOfVisibility = 8;
      final int _cursorIndexOfState = 9;
      final int _cursorIndexOfBackgroundType = 10;
      final int _cursorIndexOfBackgroundColor = 11;
      final int _cursorIndexOfBackgroundImage = 12;

      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Unrequested section uuids are skipped.
        final ArrayList<WidgetEntity> _tmpValue = sectionUuidMap.getOrDefault(_tmpKey, null);
        if (_tmpValue != null) {
          final WidgetEntity _item_1;
          _item_1 = new WidgetEntity();
          final int _tmp_1;
          // The app-widget id, tap position and scale are read as plain ints with no NULL
          // handling.
          _tmp_1 = _cursor.getInt(_cursorIndexOfAppWidgetId);
          _item_1.appWidgetId = _tmp_1;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTapX);
          _item_1.tapX = _tmp_2;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfTapY);
          _item_1.tapY = _tmp_3;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfScale);
          _item_1.scale = _tmp_4;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUuid);
          }
          _item_1.setId(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSectionUuid)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfSectionUuid);
          }
          _item_1.name = _tmp_6;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfResourceVersion);
          }
          _item_1.setResourceVersion(_tmp_7);
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfPosition);
          _item_1.position = _tmp_8;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfVisibility)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfVisibility);
          }
          _item_1.visibility = VisibilityConverter.toVisibility(_tmp_9);
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfState);
          }
          _item_1.setState(TileStateConverter.toTileState(_tmp_10));
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfBackgroundType);
          }
          _item_1.backgroundType = a_2.K(_tmp_11);
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfBackgroundColor);
          _item_1.backgroundColor = _tmp_12;
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfBackgroundImage);
          }
          _item_1.backgroundImage = _tmp_13;
          // The widget is appended to its section's shared list.
          _tmpValue.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Deletes the section row whose uuid matches, using the prepared statement from
   * deleteSectionByUuidStatement. Only the section row is touched by this statement.
   */
  public final void deleteSectionByUuid(final String uuid) {
    final LauncherDatabase database = this.database;
    // b() is called before acquiring the statement. The overrides further down do not call b().
    database.b();
    final SharedStatement _statementHolder = deleteSectionByUuidStatement;
    // The acquired statement has to go back to the holder. The release in the finally block
    // guarantees that, even if the delete throws.
    final SqlStatement _stmt = _statementHolder.acquire();
    int _argIndex = 1;
    // SqlStatement.bindString takes the value first and the index second, the reverse of
    // RoomSQLiteQuery.bindString used elsewhere in this class.
    _stmt.bindString(uuid, _argIndex);
    database.c();
    try {
      _stmt.executeUpdateDelete();
      // n() follows a successful delete. If executeUpdateDelete throws, n() is skipped and f()
      // still runs.
      database.n();
    } finally {
      database.f();
      // Release comes after f(), so the statement is not handed back while the c()/f() pair is
      // still open.
      _statementHolder.release(_stmt);
    }
  }

  /**
   * Removes every application and shortcut tile of a package, in one transaction.
   */
  public final void deletePackage(final String packageName) {
    final LauncherDatabase database = this.database;
    database.b();
    // Both statements are acquired before c(). Each one is released to its own holder in the
    // finally block.
    final SqlStatement _appStmt = deleteApplicationsByPackage.acquire();
    final SqlStatement _shortcutStmt = deleteShortcutsByPackage.acquire();
    // The same package name is bound at index 1 in both statements, since each deletes by one
    // parameter.
    _appStmt.bindString(packageName, 1);
    _shortcutStmt.bindString(packageName, 1);
    database.c();
    try {
      // Application rows are deleted first, then shortcuts. If the first delete throws, the second
      // never runs and n() is skipped.
      _appStmt.executeUpdateDelete();
      _shortcutStmt.executeUpdateDelete();
      database.n();
    } finally {
      database.f();
      // Each statement goes back to the holder it came from. Mixing them up would hand a holder
      // the wrong statement.
      deleteApplicationsByPackage.release(_appStmt);
      deleteShortcutsByPackage.release(_shortcutStmt);
    }
  }

  /**
   * Returns every applications row as a new AppTile. The SQL has no ORDER BY, so the order is
   * whatever SQLite returns. An empty table gives an empty list, not null.
   */
  public final ArrayList<AppTile> getAllApplications() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `applications`", 0);
    final LauncherDatabase database = this.database;
    database.b();
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      // Unlike the batched loaders, columns here are looked up by name with a_2.O, because `SELECT
      // *` does not fix the column order in this code.
      final int _cursorIndexOfPackageName = a_2.O(_cursor, "package-name");
      final int _cursorIndexOfClassName = a_2.O(_cursor, "class-name");
      final int _cursorIndexOfVersionName = a_2.O(_cursor, "version-name");
      final int _cursorIndexOfVersionCode = a_2.O(_cursor, "version-code");
      final int _cursorIndexOfActivityTitle = a_2.O(_cursor, "activity-title");
      final int _cursorIndexOfActivityIcon = a_2.O(_cursor, "activity-icon");
      final int _cursorIndexOfActivityBanner = a_2.O(_cursor, "activity-banner");
      final int _cursorIndexOfSticky = a_2.O(_cursor, "sticky");
      final int _cursorIndexOfTitle = a_2.O(_cursor, "title");
      final int _cursorIndexOfShowTitle = a_2.O(_cursor, "show-title");
      final int _cursorIndexOfIcon = a_2.O(_cursor, "icon");
      final int _cursorIndexOfIconScale = a_2.O(_cursor, "icon-scale");
      final int _cursorIndexOfShowIcon = a_2.O(_cursor, "show-icon");
      final int _cursorIndexOfShowShadow = a_2.O(_cursor, "show-shadow");
      final int _cursorIndexOfDisplayMode = a_2.O(_cursor, "display-mode");
      final int _cursorIndexOfBorderRadius = a_2.O(_cursor, "border-radius");
      final int _cursorIndexOfLaunchCount = a_2.O(_cursor, "launch-count");
      final int _cursorIndexOfUuid = a_2.O(_cursor, "uuid");
      final int _cursorIndexOfSectionUuid = a_2.O(_cursor, "section-uuid");
      final int _cursorIndexOfResourceVersion = a_2.O(_cursor, "resource-version");
      final int _cursorIndexOfPosition = a_2.O(_cursor, "position");
      final int _cursorIndexOfVisibility = a_2.O(_cursor, "visibility");
      final int _cursorIndexOfDatumMode = a_2.O(_cursor, "state");
      final int _cursorIndexOfBackgroundType = a_2.O(_cursor, "background-type");
      final int _cursorIndexOfBackgroundColor = a_2.O(_cursor, "background-color");
      final int _cursorIndexOfBackgroundUrl = a_2.O(_cursor, "background-image");

      // The list is sized to the cursor's row count, so adding rows does not resize it.
      final ArrayList<AppTile> _result = new ArrayList<AppTile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppTile _item;
        _item = new AppTile();
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.packageName = _tmpPackageName;
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.className = _tmpClassName;
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.versionName = _tmpVersionName;
        final Long _tmpVersionCode;
        if (_cursor.isNull(_cursorIndexOfVersionCode)) {
          _tmpVersionCode = null;
        } else {
          // A NULL version code stays null in the Long field.
          _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        }
        _item.versionCode = _tmpVersionCode;
        final String _tmpActivityTitle;
        if (_cursor.isNull(_cursorIndexOfActivityTitle)) {
          _tmpActivityTitle = null;
        } else {
          _tmpActivityTitle = _cursor.getString(_cursorIndexOfActivityTitle);
        }
        _item.activityTitle = _tmpActivityTitle;
        final String _tmpActivityIcon;
        if (_cursor.isNull(_cursorIndexOfActivityIcon)) {
          _tmpActivityIcon = null;
        } else {
          _tmpActivityIcon = _cursor.getString(_cursorIndexOfActivityIcon);
        }
        _item.activityIcon = _tmpActivityIcon;
        final String _tmpActivityBanner;
        if (_cursor.isNull(_cursorIndexOfActivityBanner)) {
          _tmpActivityBanner = null;
        } else {
          _tmpActivityBanner = _cursor.getString(_cursorIndexOfActivityBanner);
        }
        _item.activityBanner = _tmpActivityBanner;
        final boolean _tmpSticky;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp != 0;
        _item.sticky = _tmpSticky;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final boolean _tmpShowTitle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowTitle);
        _tmpShowTitle = _tmp_1 != 0;
        _item.showTitle = _tmpShowTitle;
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.icon = _tmpIcon;
        final int _tmpIconScale;
        _tmpIconScale = _cursor.getInt(_cursorIndexOfIconScale);
        _item.iconScale = _tmpIconScale;
        final boolean _tmpShowIcon;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowIcon);
        _tmpShowIcon = _tmp_2 != 0;
        _item.showIcon = _tmpShowIcon;
        final boolean _tmpShowShadow;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowShadow);
        _tmpShowShadow = _tmp_3 != 0;
        _item.showShadow = _tmpShowShadow;
        final String _tmpDisplayMode;
        if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
          _tmpDisplayMode = null;
        } else {
          _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
        }
        _item.displayMode = TileStateConverter.toDisplayMode(_tmpDisplayMode);
        final int _tmpBorderRadius;
        _tmpBorderRadius = _cursor.getInt(_cursorIndexOfBorderRadius);
        _item.borderRadius = _tmpBorderRadius;
        final int _tmpLaunchCount;
        _tmpLaunchCount = _cursor.getInt(_cursorIndexOfLaunchCount);
        _item.launchCount = _tmpLaunchCount;
        final String _tmpUUid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUUid = null;
        } else {
          _tmpUUid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setId(_tmpUUid);
        final String _tmpSectionUuid;
        if (_cursor.isNull(_cursorIndexOfSectionUuid)) {
          _tmpSectionUuid = null;
        } else {
          _tmpSectionUuid = _cursor.getString(_cursorIndexOfSectionUuid);
        }
        // The section-uuid column value is stored in name, the same as in loadApplicationsMap.
        _item.name = _tmpSectionUuid;
        final String _tmpResourceVersion;
        if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
          _tmpResourceVersion = null;
        } else {
          _tmpResourceVersion = _cursor.getString(_cursorIndexOfResourceVersion);
        }
        _item.setResourceVersion(_tmpResourceVersion);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        _item.visibility = VisibilityConverter.toVisibility(_tmpVisibility);
        final String _tmpDatumMode;
        if (_cursor.isNull(_cursorIndexOfDatumMode)) {
          _tmpDatumMode = null;
        } else {
          _tmpDatumMode = _cursor.getString(_cursorIndexOfDatumMode);
        }
        _item.setState(TileStateConverter.toTileState(_tmpDatumMode));
        final String _tmpBackgroundType;
        if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
          _tmpBackgroundType = null;
        } else {
          _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
        }
        _item.backgroundType = a_2.K(_tmpBackgroundType);
        final int _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
        _item.backgroundColor = _tmpBackgroundColor;
        final String _tmpBackgroundUrl;
        if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
          _tmpBackgroundUrl = null;
        } else {
          _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
        }
        _item.backgroundImage = _tmpBackgroundUrl;
        _result.add(_item);
      }
      // The result is returned from inside try, and the finally block still closes the cursor and
      // releases the statement afterwards.
      return _result;
    } finally {
      _cursor.close();
      // release returns the RoomSQLiteQuery for reuse. It comes after close because the cursor was
      // produced from this statement.
      _statement.release();
    }
  }

  /**
   * Returns the first section with the given type and primary = 1, or null if there is none. LIMIT
   * 1 means at most one row is read even if several match.
   */
  public final Section getPrimarySection(final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `sections` WHERE `type`=? AND `primary`=1 LIMIT 1", 1);
    int _argIndex = 1;
    String _tmp = null;
    // A type of 0 is not converted, so _tmp stays null and NULL is bound. In SQL, `type`=NULL is
    // never true, so no row matches and the method returns null.
    if (type != 0) {
      _tmp = SectionTypeConverter.toName(type);
    }

    // SectionTypeConverter.toName may also give null. That case binds NULL and, as above, yields
    // null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final LauncherDatabase database = this.database;
    database.b();
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      final int _cursorIndexOfUuid = a_2.O(_cursor, "uuid");
      final int _cursorIndexOfType = a_2.O(_cursor, "type");
      final int _cursorIndexOfSticky = a_2.O(_cursor, "sticky");
      final int _cursorIndexOfPrimary = a_2.O(_cursor, "primary");
      final int _cursorIndexOfAlwaysVisible = a_2.O(_cursor, "always-visible");
      final int _cursorIndexOfVisible = a_2.O(_cursor, "visible");
      final int _cursorIndexOfTitle = a_2.O(_cursor, "title");
      final int _cursorIndexOfShowTitle = a_2.O(_cursor, "show-title");
      final int _cursorIndexOfPosition = a_2.O(_cursor, "position");
      final int _cursorIndexOfSortingOrder = a_2.O(_cursor, "sorting-order");
      final int _cursorIndexOfOrientation = a_2.O(_cursor, "orientation");
      final int _cursorIndexOfItemHeight = a_2.O(_cursor, "item-height");
      final int _cursorIndexOfRows = a_2.O(_cursor, "rows");
      final int _cursorIndexOfCols = a_2.O(_cursor, "cols");
      final Section _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new Section();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        // The stored type text is turned back into a section type by
        // TileStateConverter.toSectionType, the reverse of the toName step used to bind it.
        _result.type = TileStateConverter.toSectionType(_tmpType);
        final boolean _tmpSticky;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp_1 != 0;
        _result.sticky = _tmpSticky;
        final boolean _tmpPrimary;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrimary);
        _tmpPrimary = _tmp_2 != 0;
        _result.primary = _tmpPrimary;
        final boolean _tmpAlwaysVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAlwaysVisible);
        _tmpAlwaysVisible = _tmp_3 != 0;
        _result.alwaysVisible = _tmpAlwaysVisible;
        final boolean _tmpVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_4 != 0;
        _result.visible = _tmpVisible;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.title = _tmpTitle;
        final boolean _tmpShowTitle;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowTitle);
        _tmpShowTitle = _tmp_5 != 0;
        _result.showTitle = _tmpShowTitle;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpSortingOrder;
        if (_cursor.isNull(_cursorIndexOfSortingOrder)) {
          _tmpSortingOrder = null;
        } else {
          _tmpSortingOrder = _cursor.getString(_cursorIndexOfSortingOrder);
        }
        // Sorting order goes through a setter, while orientation below is a direct field write
        // after OrientationConverter.
        _result.setSortingOrder(SortingOrderConverter.fromString(_tmpSortingOrder));
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _result.orientation = OrientationConverter.fromString(_tmpOrientation);
        final int _tmpItemHeight;
        _tmpItemHeight = _cursor.getInt(_cursorIndexOfItemHeight);
        _result.itemHeight = _tmpItemHeight;
        final int _tmpRows;
        _tmpRows = _cursor.getInt(_cursorIndexOfRows);
        _result.rows = _tmpRows;
        final int _tmpColumns;
        _tmpColumns = _cursor.getInt(_cursorIndexOfCols);
        _result.columns = _tmpColumns;
      } else {
        _result = null;
      }
      // Null means no matching section. Callers must check it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an RxRoom Observable for one section by uuid. The statement is bound once here and
   * reused each time the callable runs.
   */
  public final Observable<Section> observeSection2(String uuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `sections` WHERE `uuid`=?", 1);
    int _argIndex = 1;
    // uuid is bound with no null check, unlike getSectionWithItems.
    _statement.bindString(_argIndex, uuid);
    // Naming the `sections` table ties the Observable to changes in that table, so the callable
    // runs again when it changes.
    final String[] _tableNames = {"sections"};
    final OptionalRowQuery _callable = new OptionalRowQuery(this, _statement);
    return RxRoom.createObservable(database, _tableNames, _callable);
  }

  /**
   * Single counterpart of observeSection2. The query runs through RequiredRowQuery when the Single
   * is subscribed.
   */
  public final Single<Section> observeSectionRx(String uuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `sections` WHERE `uuid`=?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    final RequiredRowQuery _callable = new RequiredRowQuery(this, _statement);
    // reading the field loads the helper class before the subscriber is created
    final Object _nothing = RxRoom.NOTHING;
    return RxRoom.createSingle(_callable);
  }

  /**
   * Builds one TileSectionRecord for a section uuid, with the section's fields plus its
   * application, shortcut, folder and widget lists. Returns null when no section row matches.
   */
  public final TileSectionRecord getSectionWithItems(final String uuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `sections` WHERE `uuid`=?", 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which matches no row under SQL comparison rules, so the result is
    // null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final LauncherDatabase database = this.database;
    database.b();
    final Cursor _cursor = a_2.l0(database, _statement, true);
    try {
      final int _cursorIndexOfUuid = a_2.O(_cursor, "uuid");
      final int _cursorIndexOfType = a_2.O(_cursor, "type");
      final int _cursorIndexOfSticky = a_2.O(_cursor, "sticky");
      final int _cursorIndexOfPrimary = a_2.O(_cursor, "primary");
      final int _cursorIndexOfAlwaysVisible = a_2.O(_cursor, "always-visible");
      final int _cursorIndexOfVisible = a_2.O(_cursor, "visible");
      final int _cursorIndexOfTitle = a_2.O(_cursor, "title");
      final int _cursorIndexOfShowTitle = a_2.O(_cursor, "show-title");
      final int _cursorIndexOfPosition = a_2.O(_cursor, "position");
      final int _cursorIndexOfSortingOrder = a_2.O(_cursor, "sorting-order");
      final int _cursorIndexOfOrientation = a_2.O(_cursor, "orientation");
      final int _cursorIndexOfItemHeight = a_2.O(_cursor, "item-height");
      final int _cursorIndexOfRows = a_2.O(_cursor, "rows");
      final int _cursorIndexOfCols = a_2.O(_cursor, "cols");
      // One map per tile kind, each keyed by section uuid. The load methods below fill the lists
      // these maps hold.
      final ArrayMap<String, ArrayList<AppTile>> sectionsApplicationRef = new ArrayMap<>();
      final ArrayMap<String, ArrayList<ShortcutEntity>> sectionsShortcutRef = new ArrayMap<>();
      final ArrayMap<String, ArrayList<Folder>> sectionsFolderRef = new ArrayMap<>();
      final ArrayMap<String, ArrayList<WidgetEntity>> sectionsWidgetRef = new ArrayMap<>();
      // First pass over the section rows: for each uuid, an empty list is registered in all four
      // maps, so the load methods have keys to query and lists to append to.
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfUuid);
        ArrayList<AppTile> _tmpApplicationsSectionTileRecord= sectionsApplicationRef.getOrDefault(_tmpKey, null);
        // getOrDefault avoids replacing a list that is already there. If a uuid repeats, the
        // existing list is reused.
        if (_tmpApplicationsSectionTileRecord == null) {
          _tmpApplicationsSectionTileRecord = new ArrayList<AppTile>();
          sectionsApplicationRef.put(_tmpKey, _tmpApplicationsSectionTileRecord);
        }

        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
        ArrayList<ShortcutEntity> _tmpShortcutsSectionTileRecord= sectionsShortcutRef.getOrDefault(_tmpKey_1, null);
        if (_tmpShortcutsSectionTileRecord == null) {
          _tmpShortcutsSectionTileRecord = new ArrayList<ShortcutEntity>();
          sectionsShortcutRef.put(_tmpKey_1, _tmpShortcutsSectionTileRecord);
        }

        final String _tmpKey_2;
        _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
        ArrayList<Folder> _tmpFoldersSectionTileRecord= sectionsFolderRef.getOrDefault(_tmpKey_2, null);
        if (_tmpFoldersSectionTileRecord == null) {
          _tmpFoldersSectionTileRecord = new ArrayList<Folder>();
          sectionsFolderRef.put(_tmpKey_2, _tmpFoldersSectionTileRecord);
        }

        final String _tmpKey_3;
        _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
        ArrayList<WidgetEntity> _tmpWidgetsSectionTileRecord= sectionsWidgetRef.getOrDefault(_tmpKey_3, null);
        if (_tmpWidgetsSectionTileRecord == null) {
          _tmpWidgetsSectionTileRecord = new ArrayList<WidgetEntity>();
          sectionsWidgetRef.put(_tmpKey_3, _tmpWidgetsSectionTileRecord);
        }

      }
      // Rewinds to before the first row. moveToFirst below positions the cursor again for reading
      // the section fields.
      _cursor.moveToPosition(-1);
      // These calls append tiles into the lists registered above. With no section row the maps are
      // empty, and each call returns without a query.
      loadApplicationsMap(sectionsApplicationRef);
      loadShortcutsMap(sectionsShortcutRef);
      loadFoldersMap(sectionsFolderRef);
      loadWidgetsMap(sectionsWidgetRef);
      final TileSectionRecord _result;
      // Only the first row is turned into a record. Rows for the same uuid after it are not read.
      if(_cursor.moveToFirst()) {
        final ArrayList<AppTile> _tmpApplicationsCollection;
        // The lookup uses the uuid column again. If no list is found, an empty list is used so the
        // record never holds null collections.
        final ArrayList<AppTile> _tmpApplicationsCollection_1 = sectionsApplicationRef.getOrDefault(_cursor.getString(_cursorIndexOfUuid), null);
        if (_tmpApplicationsCollection_1 == null) {
          _tmpApplicationsCollection = new ArrayList<AppTile>();
        } else {
          _tmpApplicationsCollection = _tmpApplicationsCollection_1;
        }

        final ArrayList<ShortcutEntity> _tmpShortcutsCollection;
        final ArrayList<ShortcutEntity> _tmpShortcutsCollection_1 = sectionsShortcutRef.getOrDefault(_cursor.getString(_cursorIndexOfUuid), null);
        if (_tmpShortcutsCollection_1 == null) {
          _tmpShortcutsCollection = new ArrayList<ShortcutEntity>();
        } else {
          _tmpShortcutsCollection = _tmpShortcutsCollection_1;
        }

        final ArrayList<Folder> _tmpFoldersCollection;
        final ArrayList<Folder> _tmpFoldersCollection_1 = sectionsFolderRef.getOrDefault(_cursor.getString(_cursorIndexOfUuid), null);
        if (_tmpFoldersCollection_1 == null) {
          _tmpFoldersCollection = new ArrayList<Folder>();
        } else {
          _tmpFoldersCollection = _tmpFoldersCollection_1;
        }

        final ArrayList<WidgetEntity> _tmpWidgetsCollection;
        final ArrayList<WidgetEntity> _tmpWidgetsCollection_1 = sectionsWidgetRef.getOrDefault(_cursor.getString(_cursorIndexOfUuid), null);
        if (_tmpWidgetsCollection_1 == null) {
          _tmpWidgetsCollection = new ArrayList<WidgetEntity>();
        } else {
          _tmpWidgetsCollection = _tmpWidgetsCollection_1;
        }

        // The record is created after the tile lists are resolved. The section columns are then
        // copied the same way as in getAllSections.
        _result = new TileSectionRecord();
        final String _tmpUUid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUUid = null;
        } else {
          _tmpUUid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUUid);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.type = TileStateConverter.toSectionType(_tmpType);
        final boolean _tmpSticky;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp != 0;
        _result.sticky = _tmpSticky;
        final boolean _tmpPrimary;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrimary);
        _tmpPrimary = _tmp_1 != 0;
        _result.primary = _tmpPrimary;
        final boolean _tmpAlwaysVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAlwaysVisible);
        _tmpAlwaysVisible = _tmp_2 != 0;
        _result.alwaysVisible = _tmpAlwaysVisible;
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _result.visible = _tmpVisible;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.title = _tmpTitle;
        final boolean _tmpShowTitle;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowTitle);
        _tmpShowTitle = _tmp_4 != 0;
        _result.showTitle = _tmpShowTitle;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpSortingOrder;
        if (_cursor.isNull(_cursorIndexOfSortingOrder)) {
          _tmpSortingOrder = null;
        } else {
          _tmpSortingOrder = _cursor.getString(_cursorIndexOfSortingOrder);
        }
        _result.setSortingOrder(SortingOrderConverter.fromString(_tmpSortingOrder));
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _result.orientation = OrientationConverter.fromString(_tmpOrientation);
        final int _tmpItemHeight;
        _tmpItemHeight = _cursor.getInt(_cursorIndexOfItemHeight);
        _result.itemHeight = _tmpItemHeight;
        final int _tmpRows;
        _tmpRows = _cursor.getInt(_cursorIndexOfRows);
        _result.rows = _tmpRows;
        final int _tmpCols;
        _tmpCols = _cursor.getInt(_cursorIndexOfCols);
        _result.columns = _tmpCols;
        // The lists attached here are the same objects the load methods filled, so no further
        // copying is needed.
        _result.applications = _tmpApplicationsCollection;
        _result.shortcuts = _tmpShortcutsCollection;
        _result.folders = _tmpFoldersCollection;
        _result.widgets = _tmpWidgetsCollection;
      } else {
        _result = null;
      }
      // Null when the query found no section.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all sections in ascending `position` order, one Section per row. An empty table gives
   * an empty list.
   */
  public final ArrayList<Section> getAllSections() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `sections` ORDER BY `position` ASC", 0);
    final LauncherDatabase database = this.database;
    database.b();
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      final int _cursorIndexOfUuid = a_2.O(_cursor, "uuid");
      final int _cursorIndexOfType = a_2.O(_cursor, "type");
      final int _cursorIndexOfSticky = a_2.O(_cursor, "sticky");
      final int _cursorIndexOfPrimary = a_2.O(_cursor, "primary");
      final int _cursorIndexOfAlwaysVisible = a_2.O(_cursor, "always-visible");
      final int _cursorIndexOfVisible = a_2.O(_cursor, "visible");
      final int _cursorIndexOfTitle = a_2.O(_cursor, "title");
      final int _cursorIndexOfShowTitle = a_2.O(_cursor, "show-title");
      final int _cursorIndexOfPosition = a_2.O(_cursor, "position");
      final int _cursorIndexOfSortingOrder = a_2.O(_cursor, "sorting-order");
      final int _cursorIndexOfOrientation = a_2.O(_cursor, "orientation");
      final int _cursorIndexOfItemHeight = a_2.O(_cursor, "item-height");
      final int _cursorIndexOfRows = a_2.O(_cursor, "rows");
      final int _cursorIndexOfCols = a_2.O(_cursor, "cols");
      // Capacity is preset from the row count.
      final ArrayList<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        final String _tmpUUid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUUid = null;
        } else {
          _tmpUUid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUUid);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.type = TileStateConverter.toSectionType(_tmpType);
        final boolean _tmpSticky;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp != 0;
        _item.sticky = _tmpSticky;
        final boolean _tmpPrimary;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrimary);
        _tmpPrimary = _tmp_1 != 0;
        _item.primary = _tmpPrimary;
        final boolean _tmpAlwaysVisible;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAlwaysVisible);
        _tmpAlwaysVisible = _tmp_2 != 0;
        _item.alwaysVisible = _tmpAlwaysVisible;
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _item.visible = _tmpVisible;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final boolean _tmpShowTitle;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowTitle);
        _tmpShowTitle = _tmp_4 != 0;
        _item.showTitle = _tmpShowTitle;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.position = _tmpPosition;
        final String _tmpSortingOrder;
        if (_cursor.isNull(_cursorIndexOfSortingOrder)) {
          _tmpSortingOrder = null;
        } else {
          _tmpSortingOrder = _cursor.getString(_cursorIndexOfSortingOrder);
        }
        // The converted sorting order goes through setSortingOrder, and orientation is assigned
        // directly below.
        _item.setSortingOrder(SortingOrderConverter.fromString(_tmpSortingOrder));
        final String _tmpOrientation;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmpOrientation = null;
        } else {
          _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        }
        _item.orientation = OrientationConverter.fromString(_tmpOrientation);
        final int _tmpItemHeight;
        _tmpItemHeight = _cursor.getInt(_cursorIndexOfItemHeight);
        _item.itemHeight = _tmpItemHeight;
        final int _tmpRows;
        _tmpRows = _cursor.getInt(_cursorIndexOfRows);
        _item.rows = _tmpRows;
        final int _tmpCols;
        _tmpCols = _cursor.getInt(_cursorIndexOfCols);
        _item.columns = _tmpCols;
        _result.add(_item);
      }
      // The list is returned from inside try, and the finally block closes the cursor and releases
      // the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an RxRoom Observable of all sections, ordered by position. It is tied to the
   * `sections` table, so it re-queries when that table changes.
   */
  public final Observable<List<Section>> observeAllSections() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `sections` ORDER BY `position` ASC", 0);
    final String[] _tableNames = {"sections"};
    // The callable receives this DAO and the prepared statement, and all row mapping happens in
    // SectionListQueryCallable.
    final SectionListQueryCallable _callable = new SectionListQueryCallable(this, _statement);
    return RxRoom.createObservable(database, _tableNames, _callable);
  }

  /**
   * Looks up one widget by uuid. Returns null if there is no row, otherwise a WidgetEntity built
   * from the first row.
   */
  public final WidgetEntity getWidget(final String uuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `widgets` WHERE `uuid`=?", 1);
    int _argIndex = 1;
    // uuid is bound without a null check.
    _statement.bindString(_argIndex, uuid);
    final LauncherDatabase database = this.database;
    database.b();
    final Cursor _cursor = a_2.l0(database, _statement, false);
    try {
      final int _cursorIndexOfAppWidgetId = a_2.O(_cursor, "app-widget-id");
      final int _cursorIndexOfTapX = a_2.O(_cursor, "tap-x");
      final int _cursorIndexOfTapY = a_2.O(_cursor, "tap-y");
      final int _cursorIndexOfScale = a_2.O(_cursor, "scale");
      final int _cursorIndexOfUuid = a_2.O(_cursor, "uuid");
      final int _cursorIndexOfSectionUuid = a_2.O(_cursor, "section-uuid");
      final int _cursorIndexOfResourceVersion = a_2.O(_cursor, "resource-version");
      final int _cursorIndexOfPosition = a_2.O(_cursor, "position");
      final int _cursorIndexOfVisibility = a_2.O(_cursor, "visibility");
      final int _cursorIndexOfDatumMode = a_2.O(_cursor, "state");
      final int _cursorIndexOfBackgroundType = a_2.O(_cursor, "background-type");
      final int _cursorIndexOfBackgroundColor = a_2.O(_cursor, "background-color");
      final int _cursorIndexOfBackgroundImage = a_2.O(_cursor, "background-image");
      final WidgetEntity _result;
      // Only the first row is used. If no row exists, moveToFirst fails and the result is null.
      if(_cursor.moveToFirst()) {
        _result = new WidgetEntity();
        final int _tmpAppWidgetId;
        _tmpAppWidgetId = _cursor.getInt(_cursorIndexOfAppWidgetId);
        _result.appWidgetId = _tmpAppWidgetId;
        final int _tmpTapX;
        _tmpTapX = _cursor.getInt(_cursorIndexOfTapX);
        _result.tapX = _tmpTapX;
        final int _tmpTapY;
        _tmpTapY = _cursor.getInt(_cursorIndexOfTapY);
        _result.tapY = _tmpTapY;
        final int _tmpScale;
        _tmpScale = _cursor.getInt(_cursorIndexOfScale);
        _result.scale = _tmpScale;
        final String _tmpUUid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUUid = null;
        } else {
          _tmpUUid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setId(_tmpUUid);
        final String _tmpSectionUuid;
        if (_cursor.isNull(_cursorIndexOfSectionUuid)) {
          _tmpSectionUuid = null;
        } else {
          _tmpSectionUuid = _cursor.getString(_cursorIndexOfSectionUuid);
        }
        // The section-uuid column value is placed in name, the same as in loadWidgetsMap.
        _result.name = _tmpSectionUuid;
        final String _tmpResourceVersion;
        if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
          _tmpResourceVersion = null;
        } else {
          _tmpResourceVersion = _cursor.getString(_cursorIndexOfResourceVersion);
        }
        _result.setResourceVersion(_tmpResourceVersion);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.position = _tmpPosition;
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        _result.visibility = VisibilityConverter.toVisibility(_tmpVisibility);
        final String _tmpDatumMode;
        if (_cursor.isNull(_cursorIndexOfDatumMode)) {
          _tmpDatumMode = null;
        } else {
          _tmpDatumMode = _cursor.getString(_cursorIndexOfDatumMode);
        }
        _result.setState(TileStateConverter.toTileState(_tmpDatumMode));
        final String _tmpBackgroundType;
        if (_cursor.isNull(_cursorIndexOfBackgroundType)) {
          _tmpBackgroundType = null;
        } else {
          _tmpBackgroundType = _cursor.getString(_cursorIndexOfBackgroundType);
        }
        _result.backgroundType = a_2.K(_tmpBackgroundType);
        final int _tmpBackgroundColor;
        _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
        _result.backgroundColor = _tmpBackgroundColor;
        final String _tmpBackgroundUrl;
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundUrl = null;
        } else {
          _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundImage);
        }
        _result.backgroundImage = _tmpBackgroundUrl;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts any number of application tiles through insertApplication in a single c()/n()/f()
   * span. An empty varargs array still makes all the calls.
   */
  public final void insertApplications(final AppTile... items) {
    final LauncherDatabase database = this.database;
    database.b();
    database.c();
    try {
      // If insert throws, n() is skipped and f() still runs in the finally block.
      insertApplication.insert(items);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Inserts sections through sectionInsertionAdapter, wrapped like insertApplications.
   */
  public final void insertSections(final Section... items) {
    final LauncherDatabase database = this.database;
    database.b();
    database.c();
    try {
      sectionInsertionAdapter.insert(items);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Applies updates for all given sections with handleMultiple inside one c()/n()/f() span.
   */
  public final void updateSections(final Section... items) {
    final LauncherDatabase database = this.database;
    database.b();
    database.c();
    try {
      updateSection.handleMultiple(items);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Runs TileStore's addSection between c() and f(). n() is reached only if the inherited call
   * returns normally.
   */
  @Override
  public final void addSection(final String name, final int type) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.addSection(name, type);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited addTile. All four arguments pass through unchanged, and exceptions
   * propagate after f() runs.
   */
  @Override
  public final void addTile(final String sectionUuid, final String sectionTitle, final String packageName,
      final int sectionType) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.addTile(sectionUuid, sectionTitle, packageName, sectionType);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * The result is taken before n() and returned from inside try. f() still runs before the caller
   * gets the section.
   */
  @Override
  public final Section createAppSection() {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      Section _result = super.createAppSection();
      database.n();
      return _result;
    } finally {
      database.f();
    }
  }

  /**
   * Same shape as createAppSection. The inherited widget-section creation runs before n(), and the
   * section is returned after f().
   */
  @Override
  public final Section createWidgetSection() {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      Section _result = super.createWidgetSection();
      database.n();
      return _result;
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited detachTile for the given folder in one c()/n()/f() span.
   */
  @Override
  public final void detachTile(Folder folder) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.detachTile(folder);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited mergeSection. Both uuids go to TileStore unchanged.
   */
  @Override
  public final void mergeSection(String fromSectionUuid, String toSectionUuid) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.mergeSection(fromSectionUuid, toSectionUuid);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited deleteTile. A failure in TileStore skips n() and still calls f().
   */
  @Override
  public final void deleteTile(Tile tile) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.deleteTile(tile);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited single-section insert. This differs from insertSections, which uses the
   * insertion adapter directly.
   */
  @Override
  public final void insertSection(Section section) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.insertSection(section);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited insertTileInSection call between c() and f().
   */
  @Override
  public final void insertTileInSection(Tile tile) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.insertTileInSection(tile);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited moveTile. The target section uuid and item index pass through unchanged.
   */
  @Override
  public final void moveTile(Tile tile, String sectionUuid, int itemIndex) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.moveTile(tile, sectionUuid, itemIndex);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited moveTiles for a source and destination section uuid.
   */
  @Override
  public final void moveTiles(String sourceSectionUuid, String destinationSectionUuid) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.moveTiles(sourceSectionUuid, destinationSectionUuid);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited resetSectionOrder for one section uuid.
   */
  @Override
  public final void resetSectionOrder(String sectionUuid) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.resetSectionOrder(sectionUuid);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited reindexSection. The exclude tile is passed through as given.
   */
  @Override
  public final void reindexSection(String sectionUuid, Tile exclude) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.reindexSection(sectionUuid, exclude);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited reindexSections. The exclude section is passed through unchanged.
   */
  @Override
  public final void reindexSections(Section exclude) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.reindexSections(exclude);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Sets the visibility on the tile object, then saves it with this class's persistTile, which
   * makes its own c(), n() and f() calls inside this pair.
   */
  @Override
  public final void setTileVisibility(Tile tile, Tile.Visibility visibility) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      // The field is assigned before the c()/n() span completes. If persisting throws, the
      // in-memory tile still holds the new visibility.
      tile.visibility = visibility;
      persistTile(tile);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited reorderSections for the given list.
   */
  @Override
  public final void reorderSections(List<? extends Section> sectionList) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.reorderSections(sectionList);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited reorderTiles. The section uuid and tile list are forwarded unchanged.
   */
  @Override
  public final void reorderTiles(String sectionUuid, ArrayList<Tile> tileList) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.reorderTiles(sectionUuid, tileList);
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited syncWithInstalledApps so all of its work falls between c() and f().
   */
  @Override
  public final void syncWithInstalledApps() {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.syncWithInstalledApps();
      database.n();
    } finally {
      database.f();
    }
  }

  /**
   * Wraps the inherited loadWidgets. The AppWidgetHost is passed through unchanged.
   */
  @Override
  public final void loadWidgets(AppWidgetHost host) {
    final LauncherDatabase database = this.database;
    database.c();
    try {
      super.loadWidgets(host);
      database.n();
    } finally {
      database.f();
    }
  }
}
