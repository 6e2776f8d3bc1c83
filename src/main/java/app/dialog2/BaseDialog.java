/*
 * Base for the app's dialogs: show() lays the window out edge to edge, hides the system bars, and
 * adds the window without focus before restoring focusability.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        Intrinsics.checkNotNull(context);
    }

    public BaseDialog(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNull(activity);
    }

    @Override
    public void show() {
        final Window window = getWindow();
        if (window != null) {
            // With decor fitting off, content is drawn behind the system bar areas; a swipe brings
            // the bars back only briefly.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            final View decorView = window.getDecorView();
            // WindowInsetsControllerCompat picks the implementation for the API level itself.
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            insetsController.hide(2);
            insetsController.hide(7);
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

        // Show without focus first, then allow focus again.
        final Window window2 = getWindow();
        // Unlike the block above, this part needs a window and throws if getWindow() returns null.
        // Flag 8 is FLAG_NOT_FOCUSABLE; subclasses that request focus after show, such as
        // ConfirmationDialog, rely on it being cleared here.
        Intrinsics.checkNotNull(window2);
        window2.setFlags(8, 8);
        super.show();
        final Window window3 = getWindow();
        Intrinsics.checkNotNull(window3);
        window3.clearFlags(8);
    }
}
