/*
 * Gson type token for Object, which NetworkIconLoader uses to parse stored JSON.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class NetworkIconKey extends TypeToken<Object> {
}
