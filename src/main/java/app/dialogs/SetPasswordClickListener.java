/*
 * Handles the apply and cancel buttons of a SetPasswordDialog. Apply reads two entries from the
 * dialog's TitleAndTwoInputViews and rejects an empty password, or two entries that differ, by
 * showing a message in titleView. Otherwise it hides titleView, hands the password to
 * onPasswordSet and closes the dialog. Cancel just closes it.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import app.dialog.views.TitleAndTwoInputViews;

import com.launcher.thangmath.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final int id;
    public final SetPasswordDialog dialog;

    public SetPasswordClickListener(SetPasswordDialog setPasswordDialog, int id) {
        this.id = id;
        this.dialog = setPasswordDialog;
    }

    // id 0 is the apply button, any other id is the cancel button
    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                TitleAndTwoInputViews titleAndTwoInputViews = this.dialog.views;
                // secondInput supplies the password and firstInput the confirmation. Only the
                // password is checked for emptiness, so an empty confirmation fails the equality
                // test instead.
                String password = titleAndTwoInputViews.secondInput.getText().toString();
                String confirmation = titleAndTwoInputViews.firstInput.getText().toString();
                boolean isEmpty = true;
                if (password.length() != 0) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    TextView titleView = titleAndTwoInputViews.titleView;
                    titleView.setVisibility(0);
                    titleView.setText(R.string.dialog_request_password_error_empty_password);
                    return;
                } else if (Intrinsics.areEqual(password, confirmation)) {
                    TextView titleView2 = titleAndTwoInputViews.titleView;
                    titleView2.setVisibility(8);
                    Function1<? super String, Unit> function1 = this.dialog.onPasswordSet;
                    if (function1 != null) {
                        // The callback gets the password text before the dialog is dismissed.
                        function1.invoke(password);
                    }
                    this.dialog.dismiss();
                    return;
                } else {
                    TextView titleView3 = titleAndTwoInputViews.titleView;
                    titleView3.setVisibility(0);
                    titleView3.setText(R.string.dialog_request_password_error_passwords_are_not_equal);
                    return;
                }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
