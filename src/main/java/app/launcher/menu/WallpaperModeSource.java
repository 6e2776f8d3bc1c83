/*
 * Single source that reads the stored wallpaper mode from the settings DAO under the key
 * "settings-application-wallpaper-mode" and decodes its JSON value as a Boolean with the DAO's
 * Gson before emitting it. When no entry is stored, it emits the default given at construction.
 */
package app.launcher.menu;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.LauncherDao;
import launcher.model.SettingEntry;

import kotlin.Unit;

public final class WallpaperModeSource<T> implements io.reactivex.SingleOnSubscribe {
    public final GsonBackedDao dao;
    public final Object defaultValue;

    public WallpaperModeSource(GsonBackedDao settingsStore, Boolean defaultValue) {
        this.dao=settingsStore;
        this.defaultValue=defaultValue;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter emitter) {
        kotlin.Unit valueJson;
        GsonBackedDao store = this.dao;
        SettingEntry setting = ((LauncherDao) store).get("settings-application-wallpaper-mode");

        if (setting != null) {
            try {
                // A decode failure goes to onError; valueJson is still set afterwards, so the
                // default is not emitted on top of the error.
                Object value = store.gson.fromJson(setting.value, new BooleanTypeToken().getType());
                emitter.onSuccess(value);
            } catch(Exception e) {emitter.onError(e);}
            valueJson = Unit.INSTANCE;
        } else {
            valueJson = null;
        }
        // nothing stored yet: emit the default mode
        if(valueJson == null)
            emitter.onSuccess(this.defaultValue);
    }
}
