/*
 * Runs a prepared statement and maps only its first row to a TileSectionRecord with its app tiles,
 * shortcuts, folders and widgets. It returns null when the statement gives no rows. Relation keys
 * are collected from every row, not just the first, and the four load methods on the shared dao
 * fill those lists before the record is built. The cursor is then moved to its first row, and that
 * row's columns go into the record, whose relation fields take the lists stored under its uuid.
 */
package app.database.launcher;

import a1.a_2;
import android.database.Cursor;
import converter.OrientationConverter;
import converter.SortingOrderConverter;
import app.database.converter.TileStateConverter;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.ShortcutEntity;
import launcher.model.WidgetEntity;
import androidx.collection.ArrayMap;
import relation.TileSectionRecord;
import androidx.room.RoomSQLiteQuery;

public final class OptionalFirstRowWithRelationsQuery implements Callable<TileSectionRecord> {
  /**
   * Source of the database and of the four relation loaders called below.
   */
  public final LauncherDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public OptionalFirstRowWithRelationsQuery(LauncherDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public void finalize() {
    // Runs only on collection; call() leaves the statement unreleased, so it can be called again.
    _statement.release();
  }

  @Override
  public TileSectionRecord call() {
    // The finally block closes this cursor whether a record, null or an exception comes out.
    final Cursor _cursor = a_2.l0(dao.database, _statement, true);
    try {
      // Positions found once here serve both the key pass and the mapping of the first row.
      final int _cursorIndexOfUuid = a_2.O(_cursor, "uuid");
      final int _cursorIndexOfType = a_2.O(_cursor, "type");
      final int _cursorIndexOfIsSticky = a_2.O(_cursor, "sticky");
      final int _cursorIndexOfIsPrimary = a_2.O(_cursor, "primary");
      final int _cursorIndexOfIsAlwaysVisible = a_2.O(_cursor, "always-visible");
      final int _cursorIndexOfIsVisible = a_2.O(_cursor, "visible");
      final int _cursorIndexOfTitle = a_2.O(_cursor, "title");
      final int _cursorIndexOfShowTitle = a_2.O(_cursor, "show-title");
      final int _cursorIndexOfPosition = a_2.O(_cursor, "position");
      final int _cursorIndexOfApplicationSortingOrder = a_2.O(_cursor, "sorting-order");
      final int _cursorIndexOfOrientation = a_2.O(_cursor, "orientation");
      final int _cursorIndexOfItemHeight = a_2.O(_cursor, "item-height");
      final int _cursorIndexOfRows = a_2.O(_cursor, "rows");
      final int _cursorIndexOfColumns = a_2.O(_cursor, "cols");
      final ArrayMap<String, ArrayList<AppTile>> _collectionApps = new ArrayMap<String, ArrayList<AppTile>>();
      final ArrayMap<String, ArrayList<ShortcutEntity>> _collectionShortcuts = new ArrayMap<String, ArrayList<ShortcutEntity>>();
      final ArrayMap<String, ArrayList<Folder>> _collectionFolders = new ArrayMap<String, ArrayList<Folder>>();
      final ArrayMap<String, ArrayList<WidgetEntity>> _collectionWidgets = new ArrayMap<String, ArrayList<WidgetEntity>>();
      // Walks all rows even though only one record is returned, so the loaders receive every uuid
      // in the result, not only the first. Rows a, b, a give two keys per map.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
        // A uuid already present keeps its list; only unseen uuids get a new empty one.
        if (_collectionApps.getOrDefault(_tmpKey, null) == null) {
          _collectionApps.put(_tmpKey, new ArrayList<AppTile>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
        if (_collectionShortcuts.getOrDefault(_tmpKey_1, null) == null) {
          _collectionShortcuts.put(_tmpKey_1, new ArrayList<ShortcutEntity>());
        }
        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
        if (_collectionFolders.getOrDefault(_tmpKey_2, null) == null) {
          _collectionFolders.put(_tmpKey_2, new ArrayList<Folder>());
        }
        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
        if (_collectionWidgets.getOrDefault(_tmpKey_3, null) == null) {
          _collectionWidgets.put(_tmpKey_3, new ArrayList<WidgetEntity>());
        }
      }
      // Puts the cursor back before row 0; moveToFirst below moves to row 0 regardless of this
      // rewind.
      _cursor.moveToPosition(-1);
      // The four loaders fill the empty lists in place, so the record below picks up lists that
      // are already filled.
      dao.loadApplicationsMap(_collectionApps);
      dao.loadShortcutsMap(_collectionShortcuts);
      dao.loadFoldersMap(_collectionFolders);
      dao.loadWidgetsMap(_collectionWidgets);
      final TileSectionRecord _result;
      // With no rows, moveToFirst fails and the result is null; the key pass also saw no rows, so
      // the loaders got empty maps.
      if (_cursor.moveToFirst()) {
        final ArrayList<AppTile> _tmpApplicationsCollection;
        final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUuid);
        _tmpApplicationsCollection = _collectionApps.getOrDefault(_tmpKey_4, null);
        final ArrayList<AppTile> _tmpApplicationsCollection_1;
        // A missing map entry gives a new empty list, which keeps the relation fields non-null.
        if (_tmpApplicationsCollection != null) {
          _tmpApplicationsCollection_1 = _tmpApplicationsCollection;
        } else {
          _tmpApplicationsCollection_1 = new ArrayList<AppTile>();
        }
        final ArrayList<ShortcutEntity> _tmpShortcutsCollection;
        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUuid);
        _tmpShortcutsCollection = _collectionShortcuts.getOrDefault(_tmpKey_5, null);
        final ArrayList<ShortcutEntity> _tmpShortcutsCollection_1;
        if (_tmpShortcutsCollection != null) {
          _tmpShortcutsCollection_1 = _tmpShortcutsCollection;
        } else {
          _tmpShortcutsCollection_1 = new ArrayList<ShortcutEntity>();
        }
        final ArrayList<Folder> _tmpFoldersCollection;
        final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUuid);
        _tmpFoldersCollection = _collectionFolders.getOrDefault(_tmpKey_6, null);
        final ArrayList<Folder> _tmpFoldersCollection_1;
        if (_tmpFoldersCollection != null) {
          _tmpFoldersCollection_1 = _tmpFoldersCollection;
        } else {
          _tmpFoldersCollection_1 = new ArrayList<Folder>();
        }
        final ArrayList<WidgetEntity> _tmpWidgetsCollection;
        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUuid);
        _tmpWidgetsCollection = _collectionWidgets.getOrDefault(_tmpKey_7, null);
        final ArrayList<WidgetEntity> _tmpWidgetsCollection_1;
        if (_tmpWidgetsCollection != null) {
          _tmpWidgetsCollection_1 = _tmpWidgetsCollection;
        } else {
          _tmpWidgetsCollection_1 = new ArrayList<WidgetEntity>();
        }
        _result = new TileSectionRecord();
        final String _tmpUuid;
        // The record's uuid is null-checked, while the keys above used getString with no check.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL type passes null into parseType; sorting order and orientation below follow the
        // same rule.
        _result.type = TileStateConverter.parseType(_tmp);
        // Integer flags: 0 is false, and any nonzero value such as 1 is true.
        _result.sticky = _cursor.getInt(_cursorIndexOfIsSticky) != 0;
        _result.primary = _cursor.getInt(_cursorIndexOfIsPrimary) != 0;
        _result.alwaysVisible = _cursor.getInt(_cursorIndexOfIsAlwaysVisible) != 0;
        _result.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.title = _tmpTitle;
        _result.showTitle = _cursor.getInt(_cursorIndexOfShowTitle) != 0;
        // Position, item height, rows and columns are read as plain ints with no NULL check.
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfApplicationSortingOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfApplicationSortingOrder);
        }
        _result.setSortingOrder(SortingOrderConverter.parseSortingOrder(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfOrientation)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfOrientation);
        }
        _result.orientation = OrientationConverter.parseOrientation(_tmp_2);
        _result.itemHeight = _cursor.getInt(_cursorIndexOfItemHeight);
        _result.rows = _cursor.getInt(_cursorIndexOfRows);
        _result.columns = _cursor.getInt(_cursorIndexOfColumns);
        // The record holds the maps' own list objects, not copies.
        _result.applications = _tmpApplicationsCollection_1;
        _result.shortcuts = _tmpShortcutsCollection_1;
        _result.folders = _tmpFoldersCollection_1;
        _result.widgets = _tmpWidgetsCollection_1;
      } else {
        // Callers get null here rather than an exception when no row exists.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
