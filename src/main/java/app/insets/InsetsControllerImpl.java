/*
 * Forwards inset hiding and system-bar behaviour to the window's WindowInsetsController, except
 * that the IME type is routed through ImeController.
 */
package app.insets;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.collection.SimpleArrayMap;

public final class InsetsControllerImpl extends InsetsControllerBase {
    public final WindowInsetsController controller;
    public final ImeController imeHelper;

    public InsetsControllerImpl(Window window, ImeController imeHelper) {
        super();
        // The controller is read once here, and every later call uses this captured instance.
        WindowInsetsController insetsController = window.getInsetsController();
        new SimpleArrayMap<>();

        this.controller = insetsController;
        this.imeHelper = imeHelper;
    }

    @Override
    public final void hide(int types) {
        // Type 8 is the IME, which is hidden through the IME controller
        if ((types & 8) != 0) {
            this.imeHelper.impl.hideIme();
        }

        // Clearing bit 8 keeps the controller from hiding the IME a second time; for example,
        // types 9 hides the IME through the helper and passes 1 on.
        int typesWithoutIme = types & ~8;
        this.controller.hide(typesWithoutIme);
    }

    @Override
    public final void setBehaviorTransient() {
        WindowInsetsHelper.setTransientBarsBySwipe(this.controller);
    }
}
