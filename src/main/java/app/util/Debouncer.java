/*
 * Each schedule call replaces the pending action and restarts the 250 ms timer, so calls at 0, 100
 * and 200 ms run only the last action, near 450 ms.
 */
package app.util;

import app.pickfile.event.PickFileEventTask;

public final class Debouncer {
    public Runnable pendingAction;
    public DebounceTimer timer;

    public final void schedule(final PickFileEventTask action) {
        pendingAction = action;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new DebounceTimer(this);
        timer.start();
    }
}
