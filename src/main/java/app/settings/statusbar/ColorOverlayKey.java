/*
 * Gson type token for Object, which ColorOverlayLoader uses to parse the stored color.
 */
package app.settings.statusbar;

import com.google.gson.reflect.TypeToken;

public final class ColorOverlayKey extends TypeToken<Object> {
}
