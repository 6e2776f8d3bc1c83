/*
 * Holds the title view and two text inputs of a dialog so callers can set the title and read both
 * fields directly; the constructor stores only these three of its arguments.
 */
package app.dialog.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleAndTwoInputViews {
    public final EditText firstInput;
    public final EditText secondInput;
    public final TextView titleView;

    public TitleAndTwoInputViews(LinearLayout rootView,
                                 Button applyButton,
                                 Button cancelButton,
                                 TextView titleView,
                                 EditText firstInput,
                                 EditText secondInput) {
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
