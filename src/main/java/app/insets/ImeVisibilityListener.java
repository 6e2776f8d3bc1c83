/*
 * Records in a shared AtomicBoolean whether bit 8, the IME type, appears in the controllable inset
 * types each time the controller reports a change.
 */
package app.insets;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeShown;

    public ImeVisibilityListener(AtomicBoolean imeShown) {
        this.imeShown = imeShown;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int types) {
        this.imeShown.set((types & 8) != 0);
    }
}
