/*
 * Handles both buttons of CreateFolderDialog; the action code given at construction picks the
 * behaviour. Code 0 validates and saves, and any other code just closes the dialog. Saving reads
 * the name and both password fields from the dialog's binding. It checks for an empty name, then
 * an empty password, then a mismatch; the last two checks apply only when password protection is
 * on. The first failure is shown in the error view. On success it runs a SectionTask built from
 * the dialog's store, folder uuid and section index on an IO thread, and dismisses without
 * waiting.
 */
package app.dialogs;

import android.view.View;

import app.database.launcher.SectionTask;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import com.launcher.thangmath.R;

import java.util.Objects;

public final class CreateFolderClickListener implements View.OnClickListener {
    public final int action;
    public final CreateFolderDialog dialog;

    public CreateFolderClickListener(CreateFolderDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                String name = dialog.binding.folderNameTextView.getText().toString();
                String password = dialog.binding.password1view.getText().toString();
                String confirmPassword = dialog.binding.password2view.getText().toString();

                if (name.length() == 0) {
                    dialog.binding.errorTextView.setVisibility(View.VISIBLE);
                    dialog.binding.errorTextView.setText(R.string.dialog_create_folder_error_empty_name);
                } else if (dialog.passwordProtected && password.length() == 0) {
                    dialog.binding.errorTextView.setVisibility(View.VISIBLE);
                    dialog.binding.errorTextView.setText(R.string.dialog_request_password_error_empty_password);
                } else if (dialog.passwordProtected && !Objects.equals(password, confirmPassword)) {
                    dialog.binding.errorTextView.setVisibility(View.VISIBLE);
                    dialog.binding.errorTextView.setText(R.string.dialog_request_password_error_passwords_are_not_equal);
                }
                else {
                    dialog.binding.errorTextView.setVisibility(View.GONE);

                    // When protection is off, null is passed even if the password fields hold
                    // text.
                    String actualPassword = dialog.passwordProtected ? password : null;
                    String folderUuid = dialog.folderUuid;
                    // The dialog's constructor does not set folderUuid. If the caller never
                    // assigned it, this throws NullPointerException before anything is saved.
                    Objects.requireNonNull(folderUuid);

                    Completable.fromAction(new SectionTask(dialog.sectionStore, name, actualPassword, folderUuid, dialog.sectionIndex))
                            .subscribeOn(Schedulers.io())
                            .subscribe();

                    dialog.dismiss();
                }
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
