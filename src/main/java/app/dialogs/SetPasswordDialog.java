/*
 * Dialog for choosing a new password, inflated from dialog_set_password. The constructor fetches
 * each required child view, stores them in a TitleAndTwoInputViews and wires the apply and cancel
 * buttons to SetPasswordClickListener with ids 0 and 1. The apply listener reports the accepted
 * password through onPasswordSet.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.views.TitleAndTwoInputViews;
import app.views.ViewLookup;

import com.launcher.thangmath.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetPasswordDialog extends Dialog {
    /**
     * Called by the apply listener with the accepted password; when null, the password is dropped
     * and the dialog just closes.
     */
    public Function1<? super String, Unit> onPasswordSet;
    public final TitleAndTwoInputViews views;

    public SetPasswordDialog(Context context) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_set_password, null, false);
        // missingId always names the view about to be looked up. A failed lookup therefore throws
        // a NullPointerException with the resource name of the first absent view, checked in the
        // order apply, cancel, error, password2, password.
        int missingId = R.id.apply_button;
        Button applyButton = (Button) ViewLookup.findChildViewById(view, R.id.apply_button);
        if (applyButton != null) {
            missingId = R.id.cancel_button;
            Button cancelButton = (Button) ViewLookup.findChildViewById(view, R.id.cancel_button);
            if (cancelButton != null) {
                missingId = R.id.error_text_view;
                TextView errorTextView = (TextView) ViewLookup.findChildViewById(view, R.id.error_text_view);
                if (errorTextView != null) {
                    missingId = R.id.password2_text_view;
                    EditText password2TextView = (EditText) ViewLookup.findChildViewById(view, R.id.password2_text_view);
                    if (password2TextView != null) {
                        missingId = R.id.password_text_view;
                        EditText passwordTextView = (EditText) ViewLookup.findChildViewById(view, R.id.password_text_view);
                        if (passwordTextView != null) {
                            LinearLayout layout = (LinearLayout) view;
                            // All lookups finish before setContentView, so no listener is attached
                            // unless every view exists.
                            this.views = new TitleAndTwoInputViews(layout, applyButton, cancelButton, errorTextView, password2TextView, passwordTextView);
                            setContentView(layout);
                            applyButton.setOnClickListener(new SetPasswordClickListener(this, 0));
                            cancelButton.setOnClickListener(new SetPasswordClickListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
