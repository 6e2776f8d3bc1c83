/*
 * Gson type token for Object, which BluetoothIconLoader uses to parse stored JSON.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class BluetoothIconKey extends TypeToken<Object> {
}
