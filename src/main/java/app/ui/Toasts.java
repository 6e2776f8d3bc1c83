package app.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast factory of the launcher. Each method only builds the toast; callers show it.
 */
public final class Toasts {

    private Toasts() {
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeText(Context context, CharSequence message) {
        return makeText(context, message, Toast.LENGTH_SHORT);
    }

    /** A toast that confirms a finished action, such as a created shortcut. */
    public static Toast makeSuccessText(Context context, CharSequence message, int duration) {
        return makeText(context, message, duration);
    }

    public static Toast makeToast(Context context, CharSequence message) {
        return makeText(context, message, Toast.LENGTH_SHORT);
    }
}
