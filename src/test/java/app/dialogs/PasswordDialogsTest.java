/*
 * Robolectric tests for the two password dialogs, run with a plain Application in place of the
 * app's own. RequestPasswordDialog compares the typed text with its password field and calls
 * onSubmit and closes only when they match. An empty entry gets its own error. SetPasswordDialog
 * reports the new password through onPasswordSet only when both inputs agree, and shows its
 * mismatch error in its title view.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.launcher.thangmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** J38: the folder password dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordDialogsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wrongPasswordKeepsTheDialogOpenWithAnError() {
        RequestPasswordDialog dialog = new RequestPasswordDialog(context);
        // The stored password that the typed entry is checked against.
        dialog.password = "1234";
        // Starts false, so the assertions can tell that the callback never ran.
        AtomicReference<Boolean> submitted = new AtomicReference<>(false);
        dialog.onSubmit = () -> {
            submitted.set(true);
            return Unit.INSTANCE;
        };
        dialog.show();

        dialog.views.passwordText.setText("9999");
        dialog.views.applyButton.performClick();

        // 9999 does not match 1234, so the callback stays unused and the dialog stays open.
        assertFalse(submitted.get());
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.views.errorText.getVisibility());
        assertEquals(context.getString(R.string.dialog_request_password_error_wrong_password),
                dialog.views.errorText.getText().toString());

        dialog.views.passwordText.setText("1234");
        // The same dialog accepts a correct retry; the earlier error does not block it.
        dialog.views.applyButton.performClick();

        assertTrue(submitted.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyEntryIsReportedBeforeTheComparison() {
        RequestPasswordDialog dialog = new RequestPasswordDialog(context);
        // No password is set and nothing is typed; the empty-entry error is expected rather than a
        // wrong-password one.
        dialog.show();

        dialog.views.applyButton.performClick();

        assertEquals(context.getString(R.string.dialog_request_password_error_empty_password),
                dialog.views.errorText.getText().toString());
    }

    @Test
    public void newPasswordIsSetOnlyWhenBothEntriesMatch() {
        SetPasswordDialog dialog = new SetPasswordDialog(context);
        AtomicReference<String> password = new AtomicReference<>();
        dialog.onPasswordSet = value -> {
            password.set(value);
            return Unit.INSTANCE;
        };
        dialog.show();
        View root = dialog.views.titleView.getRootView();

        dialog.views.secondInput.setText("abcd");
        // abce differs from abcd in the last letter, so apply must refuse.
        dialog.views.firstInput.setText("abce");
        root.findViewById(R.id.apply_button).performClick();

        assertNull(password.get());
        // This dialog puts its error text in the title view.
        assertEquals(context.getString(R.string.dialog_request_password_error_passwords_are_not_equal),
                dialog.views.titleView.getText().toString());

        // Correcting the first input alone makes both entries abcd, so the password is reported
        // and the dialog closes.
        dialog.views.firstInput.setText("abcd");
        root.findViewById(R.id.apply_button).performClick();

        assertEquals("abcd", password.get());
        assertFalse(dialog.isShowing());
    }
}
