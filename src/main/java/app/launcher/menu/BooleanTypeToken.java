package app.launcher.menu;

import com.google.gson.reflect.TypeToken;

/** Gson type of a stored Boolean setting (the wallpaper mode flag). */
public final class BooleanTypeToken extends TypeToken<Boolean> {
}
