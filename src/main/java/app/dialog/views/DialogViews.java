package app.dialog.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the confirmation and warning dialogs. A view a layout does not have stays null
 * (the confirmation dialog has no button bar, the warning dialog no default-focus view).
 */
public class DialogViews {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView message;
    public final Button positiveButton;
    public final Button negativeButton;
    public final View buttonBar;
    public final View iconView;
    public final View defaultFocusView;

    public DialogViews(LinearLayout rootView, TextView titleView, TextView message, Button positiveButton,
                       Button negativeButton, View buttonBar, View iconView, View defaultFocusView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonBar = buttonBar;
        this.iconView = iconView;
        this.defaultFocusView = defaultFocusView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
