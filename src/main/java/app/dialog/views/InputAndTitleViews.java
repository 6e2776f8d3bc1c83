/*
 * Holds the input field and title view that InputStringDialog builds from its layout, so the
 * dialog and its apply listener can set the title and read the typed text.
 */
package app.dialog.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InputAndTitleViews {
    public final EditText inputView;
    public final TextView titleView;

    public InputAndTitleViews(LinearLayout rootView,
                              Button applyButton,
                              Button cancelButton,
                              EditText inputView,
                              TextView titleView) {
        this.inputView = inputView;
        this.titleView = titleView;
    }
}
