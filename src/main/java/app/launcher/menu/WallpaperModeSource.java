package app.launcher.menu;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.SettingsDao;
import launcher.model.Setting;

import kotlin.Unit;

/**
 * Emits the stored wallpaper mode, or the default when no setting exists under
 * "settings-application-wallpaper-mode".
 */
public final class WallpaperModeSource<T> implements h6.p_2 {
    public final GsonBackedDao dao;
    public final Object defaultValue;

    public WallpaperModeSource(GsonBackedDao settingsStore, Boolean defaultValue) {
        this.dao=settingsStore;
        this.defaultValue=defaultValue;
    }

    @Override
    public void a(v6.a_2.a_3 emitter) {
        kotlin.Unit valueJson;
        GsonBackedDao store = this.dao;
        Setting setting = ((SettingsDao) store).get("settings-application-wallpaper-mode");

        if (setting != null) {
            // A stored value that fails to parse is reported as an error and not replaced by the
            // default, because valueJson is still set below.
            try {
                Object value = store.gson.d(setting.value, new BooleanTypeToken().b);
                emitter.b(value);
            } catch(Exception e) {emitter.a(e);}
            valueJson = Unit.INSTANCE;
        } else {
            valueJson = null;
        }
        // nothing stored yet: emit the default mode
        if(valueJson == null)
            emitter.b(this.defaultValue);
    }
}
