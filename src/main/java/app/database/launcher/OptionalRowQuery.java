/*
 * Reads the first row of a prepared statement into a Section and returns null when there are no
 * rows. Only the section's own columns are mapped and no relation lists are loaded, so a single
 * moveToFirst replaces the two passes used for TileSectionRecord. Any rows after the first are
 * ignored.
 */
package app.database.launcher;

import a1.a_2;
import android.database.Cursor;
import converter.OrientationConverter;
import converter.SortingOrderConverter;
import app.database.converter.TileStateConverter;
import java.util.concurrent.Callable;
import launcher.model.Section;
import androidx.room.RoomSQLiteQuery;

public final class OptionalRowQuery implements Callable<Section> {
  public final LauncherDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public OptionalRowQuery(LauncherDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public void finalize() {
    // Called only on collection; call() never releases the statement.
    _statement.release();
  }

  @Override
  public Section call() {
    // Closed in the finally block on every exit, including when an exception is thrown.
    final Cursor _cursor = a_2.l0(dao.database, _statement, false);
    try {
      // Positions are looked up before moveToFirst and used for every read of the row.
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
      final Section _result;
      // An empty cursor skips mapping and leaves the result null.
      if (_cursor.moveToFirst()) {
        _result = new Section();
        final String _tmpUuid;
        // Text columns are null-checked, so a NULL stays null instead of being read through
        // getString.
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
        // The stored type string is converted by parseType; a NULL column passes null in.
        _result.type = TileStateConverter.parseType(_tmp);
        // Flags stored as integers become true for any nonzero value, such as 1, and false for 0.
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
        // Numeric layout fields are read with getInt and no NULL check.
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfApplicationSortingOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfApplicationSortingOrder);
        }
        // Sorting order and orientation are parsed from their stored strings the same way as type.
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
      } else {
        // Returning null instead of throwing lets callers treat a missing section as absent.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
