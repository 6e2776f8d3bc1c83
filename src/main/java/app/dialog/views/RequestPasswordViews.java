/*
 * Keeps the root and six child views of one inflated layout as final fields, each assigned once in
 * the constructor, so dialog code reads them directly instead of searching the view tree.
 */
package app.dialog.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Binding of layout dialog_request_password. */
public final class RequestPasswordViews {
    public final LinearLayout rootView;
    public final Button applyButton;
    public final Button cancelButton;
    public final TextView errorText;
    public final TextView message;
    /**
     * The only editable view here; the others are labels and the two buttons.
     */
    public final EditText passwordText;
    public final TextView titleText;

    public RequestPasswordViews(LinearLayout rootView, Button applyButton, Button cancelButton, TextView errorText,
                                TextView message, EditText passwordText, TextView titleText) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.message = message;
        this.passwordText = passwordText;
        this.titleText = titleText;
    }
}
