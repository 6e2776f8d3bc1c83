package app.insets;

/**
 * Base of the window insets controllers (the app's counterpart of the package-private
 * androidx.core.view.WindowInsetsControllerCompat.Impl): each call does nothing unless a subclass
 * handles it for its platform level.
 */
public class InsetsControllerBase {
    public void hide(int types) {
    }

    public void setBehaviorTransient() {
    }
}
