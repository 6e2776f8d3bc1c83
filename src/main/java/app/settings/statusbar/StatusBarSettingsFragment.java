package app.settings.statusbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import app.database.launcher.GsonBackedDao;
import toothpick.Toothpick;
import app.launcher2.Logger2;
import app.sidebar2.SidebarFragment;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Status bar settings page of the launcher menu: switches for the status bar, clock, date and
 * the three status icons, and an entry to the colour page. The items are read from the settings
 * store off the main thread (StatusBarItemsBuilder kind 0) and shown on it (kind 1).
 */
public final class StatusBarSettingsFragment extends SidebarFragment {
    public static final int INIT_MARKER = 0;

    public GsonBackedDao settingsStore;
    private Disposable loading;

    public StatusBarSettingsFragment() {
    }

    public final GsonBackedDao getSettingsStore() {
        return settingsStore;
    }

    @Override
    public int getTitleRes() {
        return R.string.launcher_menu_status_bar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built with new by the menu, so the store is injected here, as StatusBarColorFragment does.
        if (settingsStore == null) {
            Toothpick.inject(this, Toothpick.openScope(LauncherActivity.class));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        ArrayList items = new ArrayList();
        loading = Completable.fromAction(new StatusBarItemsBuilder(items, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatusBarItemsBuilder(this, items), Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDestroyView();
    }
}
