/*
 * Gson type token for Object, which ShowDateLoader uses to parse stored JSON.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class ShowDateKey extends TypeToken<Object> {
}
