/*
 * Shows a sidebar menu listing the folders of a section, built by FolderLoadTask. onAttach injects
 * the fields from the LauncherGridFragment scope. onViewCreated chains a background fill of a
 * shared list with its display on the main thread, and hands the subscription to
 * keepUntilViewDestroyed.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.adjust.StateMachine;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import action.ActionItem;
import app.sidebar.BaseSidebarFragment;

import java.util.ArrayList;

public final class FolderPickerFragment extends BaseSidebarFragment {
    public static final int ZERO_INDEX = 0;

    public final int titleResId = R.string.select_folder_menu_title;
    /**
     * Filled by injection in onAttach and read directly by FolderLoadTask, which throws if it is
     * still unset.
     */
    public TileStore sectionStore;
    public StateMachine stateMachine;
    public LauncherGridFragment sectionalGridFragment;

    public FolderPickerFragment() {
    }

    @Override
    public final int getLayoutResId() {
        return titleResId;
    }

    @Override
    public final void onViewCreated(View view, Bundle icicle) {
        Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, icicle);
        // Both tasks use this one list: the io task writes it, and the main-thread task reads it
        // only after the first completes.
        final ArrayList<ActionItem> items = new ArrayList<>();
        // folders are collected in the background, then shown on the main thread
        io.reactivex.Completable observable = io.reactivex.Completable.fromAction(
                new FolderLoadTask(this, items, 0)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        io.reactivex.Completable observeOnSingle = observable.observeOn(mainScheduler);
        FolderLoadTask fun = new FolderLoadTask(this, items, 1);
        keepUntilViewDestroyed(observeOnSingle.doOnComplete(fun).subscribe());
    }


    @Override
    public final void onAttach(Context context) {
        // Injection comes before super.onAttach, so the store is set before any view is created.
        toothpick.Toothpick.inject(this, toothpick.Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }
}
