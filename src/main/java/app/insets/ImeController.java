/*
 * Hides the soft keyboard for a view, choosing a strategy by SDK level at construction. On API 30
 * and above, ImeControllerApi30 works through the view's WindowInsetsController: it briefly
 * registers an ImeVisibilityListener, may also ask InputMethodManager directly, then hides the IME
 * inset type. Without a controller it falls back to the base behaviour. ImeControllerBase only
 * calls InputMethodManager.hideSoftInputFromWindow with the view's window token. Callers reach
 * either strategy through the impl field.
 */
package app.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController {
    public final ImeControllerBase impl;

    public ImeController(View view) {
        // View.getWindowInsetsController exists from SDK 30; older devices get the
        // InputMethodManager-only path.
        this.impl = Build.VERSION.SDK_INT >= 30 ? new ImeControllerApi30(view) : new ImeControllerBase(view);
    }

    public static final class ImeControllerApi30 extends ImeControllerBase {
        public final View view2;

        public ImeControllerApi30(View view) {
            super(view);
            this.view2 = view;
        }

        @Override
        public final void hideIme() {
            // view2 holds the same View as the inherited view field.
            View view = this.view2;
            WindowInsetsController windowInsetsController;
            if (view != null) {
                windowInsetsController = view.getWindowInsetsController();
            } else {
                windowInsetsController = null;
            }

            // A null view or a null controller routes to super.hideIme, which does nothing when
            // the view is null.
            if (windowInsetsController != null) {
                // imeShown starts false and changes only if the listener is called while it is
                // registered.
                AtomicBoolean imeShown = new AtomicBoolean(false);
                ImeVisibilityListener listener = new ImeVisibilityListener(imeShown);
                windowInsetsController.addOnControllableInsetsChangedListener(listener);

                // If no callback set the IME bit, the keyboard is also dismissed through
                // InputMethodManager using the view's window token.
                if (!imeShown.get()) {
                    if (view != null) {
                        ((InputMethodManager) view.getContext().getSystemService("input_method"))
                                .hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

                // Removed right away, so the listener only sees reports delivered between add and
                // remove.
                windowInsetsController.removeOnControllableInsetsChangedListener(listener);

                int imeTypeMask = WindowInsets.Type.ime();
                // Hides the IME inset type whatever the flag held, so both paths may run.
                windowInsetsController.hide(imeTypeMask);
            } else {
                super.hideIme();
            }
        }
    }

    public static class ImeControllerParent {
    }

    public static class ImeControllerBase extends ImeControllerParent {
        public final View view;

        public ImeControllerBase(View view) {
            this.view = view;
        }

        public void hideIme() {
            InputMethodManager inputMethodManager;

            View view = this.view;
            // A null view makes this a no-op.
            if (view != null) {
                inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
