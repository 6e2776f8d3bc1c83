package app.veldavex;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static and shared, so one click blocks every debounced listener in the app until the reset
     * runs.
     */
    public static boolean enabled = true;
    public static final DebounceReset resetRunnable = new DebounceReset();

    public abstract void onDebouncedClick();

    // Further clicks are ignored until the posted reset has run.
    @Override
    public final void onClick(View v) {
        if (!enabled) return;
        enabled = false;
        v.post(resetRunnable);
        onDebouncedClick();
    }
}
