/*
 * Handles the two buttons of a RequestPasswordDialog. The apply path reads the typed text from the
 * dialog's views and compares it with the dialog's password field. On a mismatch it shows an error
 * in the error text view; on a match it runs onSubmit and closes the dialog. The cancel path only
 * closes it.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.views.RequestPasswordViews;

import com.launcher.thangmath.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordDialogClickListener implements View.OnClickListener {
    public final int id;
    public final RequestPasswordDialog dialog;

    public PasswordDialogClickListener(RequestPasswordDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    // id 0 is the apply button, any other id is the cancel button
    @Override
    public final void onClick(View view) {
        int id = this.id;
        RequestPasswordDialog dialog = this.dialog;
        switch (id) {
            case 0:
                {
                    RequestPasswordViews views = dialog.views;
                    String password = ((EditText) views.passwordText).getText().toString();
                    // An empty entry is rejected before any comparison, so an empty expected
                    // password can never be matched.
                    boolean isEmpty = password.length() == 0;
                    TextView errorText = views.errorText;
                    int messageId;
                    if (isEmpty) {
                        // Visibility 0 is View.VISIBLE; the success path uses 8, View.GONE, to
                        // hide the error again.
                        errorText.setVisibility(0);
                        messageId = R.string.dialog_request_password_error_empty_password;
                    } else {
                        // areEqual is a null-safe equals: if the dialog's password was never set,
                        // every non-empty entry counts as wrong and the dialog stays open.
                        if (Intrinsics.areEqual(dialog.password, password)) {
                            errorText.setVisibility(8);
                            Function0<Unit> onSubmit = dialog.onSubmit;
                            if (onSubmit != null) {
                                // onSubmit runs before dismiss(), while the dialog is still
                                // showing.
                                onSubmit.invoke();
                            }
                            dialog.dismiss();
                            return;
                        }
                        errorText.setVisibility(0);
                        messageId = R.string.dialog_request_password_error_wrong_password;
                    }
                    errorText.setText(messageId);
                    return;
                }
            default:
                {
                    dialog.dismiss();
                    return;
                }
        }
    }
}
