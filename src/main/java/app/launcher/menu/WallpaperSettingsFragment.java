package app.launcher.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import app.adjust.StateMachine;
import app.database.launcher.GsonBackedDao;
import app.database.launcher.SectionDispatchTask;
import toothpick.Toothpick;
import app.grid.LauncherGridFragment;
import app.grid.MapFunction;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import app.sidebar.BaseSidebarFragment;
import app.di.ComponentMap;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Sidebar page for wallpaper options. The item list is built from the stored wallpaper mode before
 * anything is shown.
 */
public final class WallpaperSettingsFragment extends BaseSidebarFragment {

    public static final int DEFAULT_VALUE = 0;
    public GsonBackedDao settingsStore;
    public LauncherActivity launcherActivity;
    public ComponentMap memoryStorage;
    public LauncherGridFragment launcherModel;
    public StateMachine navigator;
    public PackageManager packageManager;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        toothpick.Scope object = Toothpick.openScope(LauncherGridFragment.class);
        Toothpick.inject(this, object);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);
        ArrayList items = new ArrayList();

        // One shared mutable flag. FlagSetter writes the stored mode into it, and
        // SectionDispatchTask gets the same instance, so both see one value.
        Ref.BooleanRef applyWallpaperToSystem = new Ref.BooleanRef();

        // Reads the stored wallpaper mode and falls back to false when nothing is stored under the
        // key.
        var source = new WallpaperModeSource<Boolean>(settingsStore, Boolean.FALSE);
        var singleStart = new v6.a_2<>(source);

        var singleNext = singleStart.F(io.reactivex.schedulers.Schedulers.io());
        var updateWallpaper = new FlagSetter(applyWallpaperToSystem);
        var singleThird = new v6.c_2<>(singleNext, new MapFunction(updateWallpaper, 12));

        var singleForth = new r6.e_2<>(singleThird);
        var singleFinal = singleForth.E(io.reactivex.schedulers.Schedulers.io());
        // dispatchTask and possibleAction receive the same items list, so entries added by the
        // first are the ones the second sees.
        var dispatchTask = new SectionDispatchTask(items, this, applyWallpaperToSystem);
        var emptyConsumer = o6.a_2.d;
        var tisub = new r6.g_2(singleFinal, emptyConsumer, emptyConsumer, dispatchTask);


        var subscribeTask = new r6.f_2(tisub, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        var possibleAction = new TaskRunnable(this, 14, items);
        var subscription = new r6.g_2(subscribeTask, emptyConsumer, emptyConsumer, possibleAction);
        // The subscription is not kept in a field, so nothing in this class can cancel it later.
        subscription.z();

    }

    @Override
    public int getLayoutResId() {
        return com.launcher.thangmath.R.string.wallpaper_menu_title;
    }

    /**
     * Throws if the field was never injected. The trailing return null is never reached.
     */
    public LauncherActivity getLauncherActivity() {
        LauncherActivity launcherActivity = this.launcherActivity;
        if (launcherActivity != null) {
            return launcherActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
        return null;
    }
}
