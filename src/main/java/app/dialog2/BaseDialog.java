package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.p_2;

import app.insets.l0_2;
import app.insets.n0_2;
import app.insets.o0_2;
import app.insets.p0;
import app.insets.q0_2;
import app.insets.w_2;

import o7.j_2;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        j_2.b(context);
    }

    public BaseDialog(p_2 activity) {
        super(activity);
        j_2.b(activity);
    }

    @Override
    public void show() {
        final Window window = getWindow();
        // Inset setup is skipped when there is no window. The implementation is picked by API
        // level: 30, 26, 23, or older.
        if (window != null) {
            l0_2.a(window);
            final View decorView = window.getDecorView();
            final w_2 controller = new w_2(decorView);
            a1.a_2 insetsController;
            if (Build.VERSION.SDK_INT >= 30) {
                insetsController = new q0_2(window, controller);
            } else if (Build.VERSION.SDK_INT >= 26) {
                insetsController = new p0(window, controller);
            } else if (Build.VERSION.SDK_INT >= 23) {
                insetsController = new o0_2(window, controller);
            } else {
                insetsController = new n0_2(window, controller);
            }
            insetsController.V(2);
            insetsController.V(7);
            insetsController.z0();
        }

        // Show without focus first, then allow focus again.
        final Window window2 = getWindow();
        j_2.b(window2);
        // Flag 8 is FLAG_NOT_FOCUSABLE. The window is shown without taking focus, and the flag is
        // cleared only after super.show so focus can come later. Reordering these steps changes
        // that.
        window2.setFlags(8, 8);
        super.show();
        final Window window3 = getWindow();
        j_2.b(window3);
        window3.clearFlags(8);
    }
}
