/*
 * An Rx Action that, when shouldDelay is true, posts a RefreshRunnable for the section onto the
 * grid's RecyclerView to run 200 ms later; when it is false, run does nothing.
 */
package app.launcher.menu;

import io.reactivex.functions.Action;
import app.grid.LauncherGridFragment;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Section;

public final class DelayedRefreshTask implements Action {
    public final boolean shouldDelay;
    public final SectionMenuFragment fragment;
    public final Section model;

    @Override
    public final void run() {
        SectionMenuFragment fragment = this.fragment;
        if (this.shouldDelay) {
            LauncherGridFragment grid = fragment.gridFragment;

            if (grid == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
            }
            // postDelayed queues the refresh on the view's main-thread handler, and a missing grid
            // throws before anything is posted.
            grid.getRecyclerView().postDelayed(new RefreshRunnable(fragment, 11, this.model), 200L);
        }
    }

    public DelayedRefreshTask(Section model, SectionMenuFragment fragment, boolean shouldDelay) {
        this.shouldDelay = shouldDelay;
        this.fragment = fragment;
        this.model = model;
    }
}
