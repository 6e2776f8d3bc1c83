package app.dialog.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout dialog_confirmation (first constructor) and dialog_alert (second). */
public final class DialogBinding extends DialogViews {

    /** dialog_confirmation: apply is the positive button, cancel the negative one. */
    public DialogBinding(LinearLayout rootView, Button applyButton, Button cancelButton, TextView contentTextView,
                         ImageView imageView, TextView titleTextView, View defaultFocusView) {
        super(rootView, titleTextView, contentTextView, applyButton, cancelButton, null, imageView, defaultFocusView);
    }

    /** dialog_alert. */
    public DialogBinding(LinearLayout rootView, LinearLayout buttonSection, ImageView icon, TextView message,
                         Button negativeButton, Button positiveButton, TextView title) {
        super(rootView, title, message, positiveButton, negativeButton, buttonSection, icon, null);
    }
}
