/*
 * Gson type token for Object, which ShowStatusBarLoader uses to parse stored JSON.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class ShowStatusBarKey extends TypeToken<Object> {
}
