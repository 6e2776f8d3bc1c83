/*
 * Gson type token for Object, which ShowClockLoader uses to parse stored JSON.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class ShowClockKey extends TypeToken<Object> {
}
