/*
 * Loads the show-clock setting as an RxJava Single. It finds the row by key, parses its JSON value
 * with Gson into an Object and emits it; with no row, it emits defaultValue.
 */
package app.settings.statusbar;

import app.database.launcher.GsonBackedDao;
import app.database.launcher.LauncherDao;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Unit;

import launcher.model.SettingEntry;

public final class ShowClockLoader<T> implements SingleOnSubscribe {
    public final GsonBackedDao settingsStore;
    public final Object defaultValue;

    public ShowClockLoader(GsonBackedDao gsonBackedDao, Boolean bool) {
        this.settingsStore = gsonBackedDao;
        this.defaultValue = bool;
    }

    @Override // app.rx.Single.SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        GsonBackedDao gsonBackedDao = this.settingsStore;
        SettingEntry settingEntry = ((LauncherDao) gsonBackedDao).findByKey("status-bar-show-clock");
        // Remains null only if findByKey returned nothing; the default is emitted only in that
        // case.
        Object obj = null;
        if (settingEntry != null) {
            try {
                emitter.onSuccess(gsonBackedDao.gson.fromJson(settingEntry.value, new ShowClockKey().getType()));
                obj = Unit.INSTANCE;
            } catch (Exception e) {
                emitter.onError(e);
                obj = Unit.INSTANCE;
            }
        }
        if (obj == null) {
            emitter.onSuccess(this.defaultValue);
        }
    }
}
