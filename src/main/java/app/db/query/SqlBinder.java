/*
 * Sets statement parameters by index; bindString takes value before index.
 */
package app.db.query;

import java.io.Closeable;

public interface SqlBinder extends Closeable {
    void bindNull(int index);
    void bindLong(int index, long value);
    void bindString(String value, int index);
}
