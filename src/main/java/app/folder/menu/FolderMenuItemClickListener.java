/*
 * Handles the folder dialog's popup menu: item 1 manages password protection, item 2 opens the
 * background picker, and any other ID returns false. For item 1, an existing password leads to a
 * RequestPasswordDialog that holds that password and shows a removal message, with
 * ClearPasswordAction as its submit callback. Without a password, a SetPasswordDialog is shown
 * with SetPasswordAction as its callback. For item 2, the folder dialog's state machine is set to
 * "state-disabled" before the background dialog opens, and ResetStateAction is handed to that
 * dialog to return the state to "state-default".
 */
package app.folder.menu;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentManager;

import app.dialog.views.RequestPasswordViews;
import folder.FolderBackgroundDialog;
import app.dialogs.RequestPasswordDialog;
import app.dialogs.SetPasswordDialog;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

public final class FolderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderDialogFragment fragment;

    public FolderMenuItemClickListener(FolderDialogFragment folderDialogFragment) {
        this.fragment = folderDialogFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        int defaultValue = FolderDialogFragment.defaultValue;
        FolderDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int itemId = it.getItemId();
        it.getGroupId();
        boolean handled = true;
        // IDs 1 and 2 are the only handled items; the nested test leaves handled false for
        // everything else.
        if (itemId != 1) {
            if (itemId != 2) {
                handled = false;
            } else {
                fragment.getStateMachine().setState("state-disabled", false);
                String uuid = fragment.getFolder().id;
                Intrinsics.checkNotNullParameter(uuid, "uuid");
                FolderBackgroundDialog dialog;
                try {
                    dialog = new FolderBackgroundDialog();
                    Bundle bundle = new Bundle();
                    // The folder's id is passed under "arg-uuid" as the background dialog's
                    // argument.
                    bundle.putSerializable("arg-uuid", uuid);
                    dialog.setArguments(bundle);
                } catch (Exception e) {
                    // If building the dialog or its arguments throws, dialog stays null and
                    // nothing is shown.
                    dialog = null;
                }
                if (dialog != null) {
                    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    ResetStateAction resetAction = new ResetStateAction(fragment);
                    if (fragmentManager != null) {
                        dialog.show(fragmentManager, null);
                        // The dialog keeps the ResetStateAction that puts the folder dialog back
                        // to "state-default".
                        dialog.disposable = resetAction;
                    }
                }
            }
        } else if (fragment.getFolder().password != null) {
            RequestPasswordDialog requestPasswordDialog = new RequestPasswordDialog(fragment.requireContext());
            // The dialog is given the folder's stored password before it is shown.
            requestPasswordDialog.password = fragment.getFolder().password;
            requestPasswordDialog.setTitle(R.string.dialog_remove_password_title);
            String string = requestPasswordDialog.getContext().getString(R.string.dialog_remove_password_message);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(resId)");
            RequestPasswordViews requestPasswordViews = requestPasswordDialog.views;
            // 0 is View.VISIBLE; the message view is shown so the removal text set next appears.
            requestPasswordViews.message.setVisibility(0);
            requestPasswordViews.message.setText(string);
            requestPasswordDialog.show();
            // Dialog.show returns at once, so the submit callback assigned afterwards is in place
            // before the user can submit.
            requestPasswordDialog.onSubmit = new ClearPasswordAction(fragment);
        } else {
            SetPasswordDialog setPasswordDialog = new SetPasswordDialog(fragment.requireContext());
            setPasswordDialog.show();
            setPasswordDialog.onPasswordSet = new SetPasswordAction(fragment);
        }
        // handled is true for items 1 and 2 and false otherwise.
        return handled;
    }
}
