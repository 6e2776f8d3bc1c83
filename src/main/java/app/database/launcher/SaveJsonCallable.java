/*
 * Serializes a value to JSON with the dao's Gson and inserts it with its key as a single
 * SettingEntry inside a database transaction. The result is Unit, so callers learn only whether it
 * succeeded.
 */
package app.database.launcher;

import kotlin.Unit;
import launcher.model.SettingEntry;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class SaveJsonCallable implements Callable<Unit> {
  public final GsonBackedDao dao;

  public final String key;

  public final Object value;

  public SaveJsonCallable(GsonBackedDao dao, String key, Object value) {
    this.dao = dao;
    this.key = key;
    this.value = value;
  }

  @Override
  public Unit call() {
    // A one-element array, because the insertion adapter takes an array of entries.
    final SettingEntry[] settings = new SettingEntry[1];
    final Gson gson = dao.gson;
    final String json;
    // A null value is written as the JSON literal null rather than skipped.
    if (value == null) {
      final StringWriter writer = new StringWriter();
      try {
        gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
      } catch (IOException e) {
        // An IOException from the writer is rethrown unchecked as JsonIOException, since call()
        // here declares no checked exception.
        throw new JsonIOException(e);
      }
      json = writer.toString();
    } else {
      // The value's runtime class drives serialization.
      final Class valueClass = value.getClass();
      final StringWriter writer = new StringWriter();
      try {
        gson.toJson(value, valueClass, gson.newJsonWriter(writer));
      } catch (IOException e) {
        throw new JsonIOException(e);
      }
      json = writer.toString();
    }
    settings[0] = new SettingEntry(key, json);
    // This only works when dao is a LauncherDao; any other subclass throws ClassCastException
    // here.
    final LauncherDao settingsDao = (LauncherDao) dao;
    final RoomDatabase database = settingsDao.database;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      settingsDao.settingInsertionAdapter.insert(settings);
      // endTransaction in the finally block commits only if this line was reached, so a failed
      // insert is rolled back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return Unit.INSTANCE;
  }
}
