/*
 * Password prompt dialog inflated from dialog_request_password. The constructor looks up each
 * required child view, wraps them in RequestPasswordViews and attaches PasswordDialogClickListener
 * instances to the apply and cancel buttons. The caller then sets password and onSubmit, which the
 * listener reads when apply is pressed. setTitle writes into the layout's own title view.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.views.RequestPasswordViews;
import app.views.ViewLookup;

import com.launcher.thangmath.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestPasswordDialog extends Dialog {
    /**
     * Expected password that the apply listener compares against; it stays null until assigned.
     */
    public String password;
    /**
     * Run by the apply listener after a correct entry, just before the dialog closes; may be left
     * null.
     */
    public Function0<Unit> onSubmit;
    public final RequestPasswordViews views;

    public RequestPasswordDialog(Context context) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_request_password, null, false);
        // missingId is advanced before each lookup, so when a lookup returns null it already holds
        // that view's id. The exception then names the first missing view, checked in the order
        // apply, cancel, error, message, password, title.
        int missingId = R.id.apply_button;
        Button applyButton = (Button) ViewLookup.findChildViewById(view, R.id.apply_button);
        if (applyButton != null) {
            missingId = R.id.cancel_button;
            Button cancelButton = (Button) ViewLookup.findChildViewById(view, R.id.cancel_button);
            if (cancelButton != null) {
                missingId = R.id.error_text_view;
                TextView errorTextView = (TextView) ViewLookup.findChildViewById(view, R.id.error_text_view);
                if (errorTextView != null) {
                    missingId = R.id.message_text_view;
                    TextView messageTextView = (TextView) ViewLookup.findChildViewById(view, R.id.message_text_view);
                    if (messageTextView != null) {
                        missingId = R.id.password_text_view;
                        EditText passwordTextView = (EditText) ViewLookup.findChildViewById(view, R.id.password_text_view);
                        if (passwordTextView != null) {
                            missingId = R.id.title_text_view;
                            TextView titleTextView = (TextView) ViewLookup.findChildViewById(view, R.id.title_text_view);
                            if (titleTextView != null) {
                                LinearLayout layout = (LinearLayout) view;
                                this.views = new RequestPasswordViews(layout, applyButton, cancelButton, errorTextView, messageTextView, passwordTextView, titleTextView);
                                setContentView(layout);
                                // Listener id 0 selects the apply branch and 1 the cancel branch.
                                applyButton.setOnClickListener(new PasswordDialogClickListener(this, 0));
                                cancelButton.setOnClickListener(new PasswordDialogClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void setTitle(int resId) {
        // Puts the text into the layout's title view instead of calling the Dialog implementation.
        String string = getContext().getString(resId);
        ((TextView) this.views.titleText).setText(string);
    }
}
