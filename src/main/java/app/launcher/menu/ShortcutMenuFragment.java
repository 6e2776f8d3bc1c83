/*
 * Sidebar menu for a shortcut tile. onViewCreated runs a ShortcutMenuBuilder built with 0 on the
 * io scheduler. When it completes, a second ShortcutMenuBuilder built with 1 runs on the main
 * thread, and both hold one shared list. The subscription is kept until the view is destroyed. The
 * two getters expose the injected grid fragment and state machine to ItemActionCallback and
 * ItemMenuAction2.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.adjust.StateMachine;
import app.database.launcher.TileStore;
import toothpick.Toothpick;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.sidebar.BaseSidebarFragment;
import com.launcher.thangmath.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShortcutMenuFragment extends BaseSidebarFragment {
    public static final int DEFAULT_VALUE = 0;

    public TileStore sectionStore;
    public PackageManager packageManager;
    public LauncherGridFragment sectionalGridFragment;
    public StateMachine stateMachine;

    public final int titleResId = R.string.shortcut_menu_title;

    @Override
    public final int getLayoutResId() {
        return titleResId;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Both builders receive this same instance, so the background step and the main-thread
        // step work on one list.
        ArrayList appItem = new ArrayList();

        ShortcutMenuBuilder load = new ShortcutMenuBuilder(this, appItem, 0);

        // Build the menu in the background and apply it on the main thread
        Completable single = Completable.fromAction(load).subscribeOn(Schedulers.io());
        Completable observeOn = single.observeOn(AndroidSchedulers.mainThread());
        ShortcutMenuBuilder apply = new ShortcutMenuBuilder(this, appItem, 1);
        // The disposable goes to the base class's keepUntilViewDestroyed.
        keepUntilViewDestroyed(observeOn.doOnComplete(apply).subscribe());
    }

    /**
     * Used by ItemMenuAction2 to reach the grid's context, RecyclerView and activity; it throws
     * UninitializedPropertyAccessException before injection.
     */
    public final LauncherGridFragment getSectionalGridFragment() {
        LauncherGridFragment grid = sectionalGridFragment;
        if (grid == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
        }
        return grid;
    }

    /**
     * ItemActionCallback uses this to begin transitions and push the folder picker; it throws
     * until onAttach has injected the state machine.
     */
    public final StateMachine getStateMachine() {
        StateMachine machine = this.stateMachine;
        if (machine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
        }
        return machine;
    }

    @Override
    public final void onAttach(Context context) {
        // Dependencies come from the scope opened for LauncherGridFragment, and injection runs
        // before super.onAttach.
        Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }
}
