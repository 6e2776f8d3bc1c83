/*
 * Blocks focus inside the grid while this state is active. onEnter saves the recycler view's
 * descendant focusability and sets 393216, and onExit puts the saved value back. fragment must be
 * assigned before either call, or both throw.
 */
package app.adjust;

import app.grid.LauncherGridFragment;
import app.state.State;

import kotlin.jvm.internal.Intrinsics;

public final class DisabledState implements State {
    public LauncherGridFragment fragment;
    /**
     * Starting value, applied if onExit runs without an earlier onEnter; each onEnter overwrites
     * it.
     */
    public int savedFocusability = 262144;

    @Override
    public final String getId() {
        return "state-disabled";
    }

    @Override
    public final void onEnter() {
        LauncherGridFragment launcherGridFragment = this.fragment;
        if (launcherGridFragment != null) {
            // Saved before the change, so onExit restores whatever was set before entry rather
            // than a fixed value.
            this.savedFocusability = launcherGridFragment.getRecyclerView().getDescendantFocusability();
            LauncherGridFragment currentFragment = this.fragment;
            if (currentFragment != null) {
                currentFragment.getRecyclerView().setDescendantFocusability(393216);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
    }

    @Override
    public final void onExit() {
        LauncherGridFragment launcherGridFragment = this.fragment;
        if (launcherGridFragment != null) {
            launcherGridFragment.getRecyclerView().setDescendantFocusability(this.savedFocusability);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
    }
}
