/*
 * Side-menu screen for a folder. When attached, it receives its grid, state machine, store and
 * package manager from the grid fragment's Toothpick scope. Once its view exists it runs a
 * two-step task: the first step on the io scheduler, the second on the main thread only after the
 * first completes. Both steps receive the same list instance. Folder actions reach the grid and
 * the state machine through this fragment's getters.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.adjust.StateMachine;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import com.launcher.thangmath.R;

import java.util.ArrayList;

public final class FolderMenuFragment extends app.sidebar.BaseSidebarFragment {
    public static final int index = 0;
    /**
     * Set by Toothpick in onAttach and read through getSectionalGrid, which fails fast if it is
     * still null.
     */
    public LauncherGridFragment sectionalGrid;
    public StateMachine stateMachine;
    public TileStore prefs;
    public PackageManager packageManager;
    public final int titleRes;

    public FolderMenuFragment() {
        super();
        this.titleRes = R.string.folder_menu_title;
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Injection runs before super.onAttach, so the fields are already set for any base-class
        // attach logic and for onViewCreated.
        toothpick.Toothpick.inject(this, toothpick.Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, bundle);

        ArrayList arrayList = new ArrayList();
        // One ArrayList instance is created per view and passed to both FolderMenuTask kinds.
        io.reactivex.Completable single = io.reactivex.Completable.fromAction(new FolderMenuTask(this, arrayList, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Completable observable = single.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // keepUntilViewDestroyed holds the subscription so the work is bound to this view's
        // lifetime. Because the second task sits in doOnComplete, it runs only if the first task
        // completes without error.
        keepUntilViewDestroyed(observable.doOnComplete(new FolderMenuTask(this, arrayList, 1)).subscribe());
    }

    public LauncherGridFragment getSectionalGrid() {
        LauncherGridFragment gridFragment = this.sectionalGrid;
        if (gridFragment != null) {
            return gridFragment;
        }
        // When injection has not set the field, this throws Kotlin's uninitialized-property
        // exception naming "sectionalGridFragment"; the throw null after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
        throw null;
    }

    /** The injected TileStore (field prefs) under the name FolderMenuTask reads. */
    public TileStore getSectionStore() {
        return prefs;
    }

    public StateMachine getStateMachine() {
        StateMachine machine = this.stateMachine;
        if (machine != null) {
            return machine;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
        throw null;
    }

    @Override
    public int getLayoutResId() {
        return this.titleRes;
    }
}
