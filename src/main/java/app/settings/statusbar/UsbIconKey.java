/*
 * Gson type token for Object, which UsbIconLoader uses to parse stored JSON.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class UsbIconKey extends TypeToken<Object> {
}
