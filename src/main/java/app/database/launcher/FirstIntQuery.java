/*
 * Runs a prepared statement and returns the integer in the first column of its first row. It
 * throws EmptyResultSetException when there is no row or that value is NULL, so callers never
 * receive null.
 */
package app.database.launcher;

import a1.a_2;
import android.database.Cursor;
import java.util.concurrent.Callable;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

public final class FirstIntQuery implements Callable<Integer> {
  public final LauncherDaoImpl dao;

  public final RoomSQLiteQuery _statement;

  public FirstIntQuery(LauncherDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public void finalize() {
    _statement.release();
  }

  @Override
  public Integer call() {
    final Cursor _cursor = a_2.l0(dao.database, _statement, false);
    try {
      final Integer _result;
      // A NULL in column 0 and an empty cursor both leave null here, and both fail the same way
      // below.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      if (_result == null) {
        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
