package activity;

import java.util.concurrent.Callable;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.LauncherDao;
import app.launcher.menu.BooleanTypeToken;
import launcher.model.SettingEntry;

/**
 * Reads the application wallpaper mode ("settings-application-wallpaper-mode") from the settings
 * store. When nothing is stored yet the default is returned; a stored value that does not parse
 * fails the read.
 */
public final class SettingsSource<T> implements Callable<Object> {
    public static final String KEY = "settings-application-wallpaper-mode";

    public final GsonBackedDao store;
    public final T defaultValue;

    public SettingsSource(GsonBackedDao store, T defaultValue) {
        this.store = store;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object call() {
        SettingEntry setting = ((LauncherDao) store).get(KEY);
        if (setting == null) {
            return defaultValue;
        }
        return store.gson.fromJson(setting.value, new BooleanTypeToken().getType());
    }
}
