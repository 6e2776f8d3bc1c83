/*
 * Robolectric tests that press the create-folder dialog's apply button with missing or mismatched
 * input, then check the error text and that the dialog stays open. The second test turns on
 * password protection before showing the dialog and walks through two errors in turn: first no
 * password, then two different ones.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import com.launcher.thangmath.R;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the create-folder dialog checks its inputs before anything is stored. */
@RunWith(RobolectricTestRunner.class)
public class CreateFolderDialogTest {
    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The apply button is looked up from the root view of the dialog's layout, reached through the
     * binding's title view.
     */
    private static void apply(CreateFolderDialog dialog) {
        dialog.binding.titleView.getRootView().findViewById(R.id.apply_button).performClick();
    }

    @Test
    public void emptyNameIsRefused() {
        CreateFolderDialog dialog = new CreateFolderDialog(context);
        dialog.show();

        apply(dialog);

        TextView error = dialog.binding.errorTextView;
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.dialog_create_folder_error_empty_name), error.getText().toString());
        // A refused entry must not dismiss the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void protectedFolderNeedsTwoEqualPasswords() {
        CreateFolderDialog dialog = new CreateFolderDialog(context);
        // With protection on, apply also checks both password fields.
        dialog.passwordProtected = true;
        dialog.show();
        dialog.binding.folderNameTextView.setText("Games");

        // With a name given but both passwords empty, the empty-password error is the one shown.
        apply(dialog);
        assertEquals(context.getString(R.string.dialog_request_password_error_empty_password),
                dialog.binding.errorTextView.getText().toString());

        dialog.binding.password1view.setText("1234");
        dialog.binding.password2view.setText("4321");
        // 1234 against 4321 are both filled but differ, so the mismatch error replaces the
        // empty-password one.
        apply(dialog);
        assertEquals(context.getString(R.string.dialog_request_password_error_passwords_are_not_equal),
                dialog.binding.errorTextView.getText().toString());
        assertTrue(dialog.isShowing());
    }
}
