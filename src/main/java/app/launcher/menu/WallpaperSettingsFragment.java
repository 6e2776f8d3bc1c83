/*
 * Sidebar page for wallpaper settings. onAttach injects this fragment from the Toothpick scope
 * opened for LauncherGridFragment. onViewCreated then starts one Rx chain: it loads the stored
 * wallpaper mode on the io scheduler, writes it into a BooleanRef, builds the menu items in
 * SectionDispatchTask, and shows them from TaskRunnable on the main thread. The BooleanRef and the
 * item list are shared across these steps, so their order in the chain matters.
 */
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
import app.launcher2.ConsumerDelegate;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import app.sidebar.BaseSidebarFragment;
import app.di.ComponentMap;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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

        // Starts false and receives the stored mode before SectionDispatchTask reads it.
        Ref.BooleanRef applyWallpaperToSystem = new Ref.BooleanRef();

        // Boolean.FALSE is the mode used when nothing is stored.
        var source = new WallpaperModeSource<Boolean>(settingsStore, Boolean.FALSE);
        var singleStart = io.reactivex.Single.<Boolean>create(source);

        var singleNext = singleStart.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        var updateWallpaper = new FlagSetter(applyWallpaperToSystem);
        // doOnSuccess fires before the Single completes, so the flag is set before the completion
        // step below sees it.
        var singleThird = singleNext.doOnSuccess(new ConsumerDelegate(updateWallpaper, 12));

        // Dropping the value turns the Single into a Completable, so the next steps react only to
        // completion; an error from the source skips both SectionDispatchTask and TaskRunnable.
        var singleForth = singleThird.ignoreElement();
        var singleFinal = singleForth.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        var dispatchTask = new SectionDispatchTask(items, this, applyWallpaperToSystem);
        var tisub = singleFinal.doOnComplete(dispatchTask);


        // SectionDispatchTask runs on a background thread; only TaskRunnable, which runs after it,
        // is moved to the main thread.
        var subscribeTask = tisub.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        var possibleAction = new TaskRunnable(this, 14, items);
        var subscription = subscribeTask.doOnComplete(possibleAction);
        // The subscription is kept so that onDestroyView can cancel it.
        keepUntilViewDestroyed(subscription.subscribe());

    }

    @Override
    public int getLayoutResId() {
        return com.launcher.thangmath.R.string.wallpaper_menu_title;
    }

    public LauncherActivity getLauncherActivity() {
        LauncherActivity launcherActivity = this.launcherActivity;
        if (launcherActivity != null) {
            return launcherActivity;
        }
        // Throws UninitializedPropertyAccessException when injection did not set the field; the
        // return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
        return null;
    }
}
