/*
 * Reads the first row of a prepared statement into a Section and throws EmptyResultSetException
 * when the statement returns no rows, so a returned value is never null. Only the section's
 * columns are mapped, and no relations are loaded. Later rows are ignored.
 */
package app.database.launcher;

import a1.a_2;
import android.database.Cursor;
import converter.OrientationConverter;
import converter.SortingOrderConverter;
import app.database.converter.TileStateConverter;
import java.util.concurrent.Callable;
import launcher.model.Section;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

public final class RequiredRowQuery implements Callable<Section> {
  public final LauncherDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public RequiredRowQuery(LauncherDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public void finalize() {
    // Runs only when collected; call() does not release the statement.
    _statement.release();
  }

  @Override
  public Section call() {
    // The finally block closes this cursor on every exit, including the exception thrown below.
    final Cursor _cursor = a_2.l0(dao.database, _statement, false);
    try {
      // Column positions are fixed once, before the cursor is positioned.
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
      // Only the first row is read; with no rows the result stays null and the check below throws.
      if (_cursor.moveToFirst()) {
        _result = new Section();
        final String _tmpUuid;
        // A NULL uuid becomes null for setUuid rather than being read with getString.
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
        // A NULL type reaches parseType as null.
        _result.type = TileStateConverter.parseType(_tmp);
        // Flags come from integer columns: 0 is false, and 1 or any other nonzero value is true.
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
        // Layout numbers such as position and rows are read with getInt and no NULL check.
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfApplicationSortingOrder)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfApplicationSortingOrder);
        }
        // Sorting order and orientation are parsed from their stored strings; a NULL column passes
        // null in.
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
        _result = null;
      }
      // Turns a missing row into an exception whose message includes the statement's SQL text.
      if (_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
