/*
 * Builds the create-folder dialog by inflating its layout and looking up seven child views by id.
 * The views and the root are bundled into a TitleAndThreeInputViews binding, which
 * CreateFolderClickListener reads. After setting the content and injecting sectionStore through
 * Toothpick, it keeps passwordProtected in step with the checkbox. It then wires apply to listener
 * action 0 and cancel to action 1. sectionIndex and folderUuid are not set here, so the caller
 * must assign them before apply is pressed.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.launcher.TileStore;
import app.dialog.views.TitleAndThreeInputViews;
import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.widget.CheckBoxLabelView;
import toothpick.Toothpick;
import util.Helpers;

import com.launcher.thangmath.R;

public final class CreateFolderDialog extends Dialog {
    public static final int initialValue = 0;
    public final TitleAndThreeInputViews binding;

    /**
     * Injected in the constructor and passed into the SectionTask when the folder is saved.
     */
    public TileStore sectionStore;
    public int sectionIndex;
    public String folderUuid;
    /**
     * Starts false; the checkbox listener updates it, and the password checks on apply depend on
     * it.
     */
    public boolean passwordProtected;

    public CreateFolderDialog(Context context) {
        super(context);

        // Inflated without a parent so the view can be handed to setContentView directly.
        View view = getLayoutInflater().inflate(R.layout.dialog_create_folder, null, false);

        // Tracks the id of the view being looked up, reported if it is missing
        int missingId = R.id.apply_button;
        Button applyButton = (Button) Helpers.findChildViewById(view, R.id.apply_button);
        if (applyButton != null) {
            missingId = R.id.cancel_button;
            Button cancelButton = (Button) Helpers.findChildViewById(view, R.id.cancel_button);
            if (cancelButton != null) {
                missingId = R.id.error_text_view;
                TextView errorTextView = (TextView) Helpers.findChildViewById(view, R.id.error_text_view);
                if (errorTextView != null) {
                    missingId = R.id.folder_name_text_view;
                    EditText folderNameTextView = (EditText) Helpers.findChildViewById(view, R.id.folder_name_text_view);
                    if (folderNameTextView != null) {
                        missingId = R.id.password2_text_view;
                        EditText password2TextView = (EditText) Helpers.findChildViewById(view, R.id.password2_text_view);
                        if (password2TextView != null) {
                            missingId = R.id.password_protected_checkbox;
                            CheckBoxLabelView passwordProtectedCheckbox = (CheckBoxLabelView) Helpers.findChildViewById(view,
                                    R.id.password_protected_checkbox);
                            if (passwordProtectedCheckbox != null) {
                                missingId = R.id.password_text_view;
                                EditText passwordTextView = (EditText) Helpers.findChildViewById(view, R.id.password_text_view);
                                if (passwordTextView != null) {
                                    // The layout root must be a LinearLayout; otherwise this cast
                                    // throws ClassCastException.
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new TitleAndThreeInputViews(root, applyButton, cancelButton, errorTextView,
                                            folderNameTextView, password2TextView, passwordProtectedCheckbox, passwordTextView);
                                    setContentView(root);

                                    Toothpick.inject(this, Toothpick.openScope(LauncherApplication.class));

                                    // Runs on every toggle, so passwordProtected always holds the
                                    // latest checkbox state when apply is clicked.
                                    passwordProtectedCheckbox.setOnCheckedChangeListener(y -> this.passwordProtected = y);
                                    applyButton.setOnClickListener(new CreateFolderClickListener(this, 0));
                                    cancelButton.setOnClickListener(new CreateFolderClickListener(this, 1));
                                    // Returning here skips the throw below, which is reached only
                                    // when one of the lookups returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/name form, so the message names the
        // missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
