/*
 * One-shot 250 ms timer for Debouncer. When it finishes, it runs the owner's pending action, if
 * any, and clears it; ticks come at the same interval, so onTick does nothing.
 */
package app.util;

import android.os.CountDownTimer;

public final class DebounceTimer extends CountDownTimer {
    public final Debouncer owner;

    public DebounceTimer(Debouncer owner) {
        super(250L, 250L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        Runnable pendingAction = owner.pendingAction;
        if (pendingAction != null) {
            pendingAction.run();
            owner.pendingAction = null;
        }
    }
}
