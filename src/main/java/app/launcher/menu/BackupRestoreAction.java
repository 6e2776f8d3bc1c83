/*
 * Runs the two rows of the backup and restore menu: kind 0 starts a backup, and any other kind
 * opens a picker to restore from a backup file. Both paths first call transition(null).z() on the
 * owning fragment's state machine. They then check storage permission on the fragment's launcher
 * activity. Without permission they request it and pass a handler of the matching kind; with
 * permission they act at once. Both the state machine and the activity must already be set on the
 * fragment, because a missing one throws.
 */
package app.launcher.menu;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import action.ActionListener;
import app.dialogs.BackupPickerDialog;
import app.permission.StoragePermissions;
import kotlin.jvm.internal.Intrinsics;
import app.adjust.StateMachine;
import app.launcher2.BackupFiles;
import app.launcher2.RestoreFileHandler;
import app.launcher2.StoragePermissionBackupHandler;
import app.launcher2.StoragePermissionRestoreHandler;

import java.io.File;

/**
 * One instance exists per menu row, and the kind fixed at construction chooses the branch onClick
 * takes.
 */
public final class BackupRestoreAction implements ActionListener {

    /**
     * 0 selects backup; every other value, including the 1 the fragment passes, selects restore.
     */
    public final int kind;

    public final BackupRestoreFragment owner;

    public BackupRestoreAction(BackupRestoreFragment owner, int i) {

        this.kind = i;

        this.owner = owner;
    }

    @Override
    public final void onClick() {

        int kind = this.kind;

        BackupRestoreFragment owner = this.owner;

        switch (kind) {
            case 0:
            {
                int TITLE_ID = BackupRestoreFragment.FRAGMENT_ID;
                // Throws at once if the action was built without a fragment, before any of the
                // fragment's fields is read.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                StateMachine stateMachine = owner.stateMachine;
                if (stateMachine != null) {
                    stateMachine.transition(null).z();

                    File file = BackupFiles.backupDir;


                    LauncherActivity activity = owner.launcherActivity;
                    if (activity != null) {
                        if (!StoragePermissions.hasStoragePermission(activity)) {
                            // Without storage access nothing is backed up now; the permission
                            // request carries a backup handler bound to this activity.
                            StoragePermissions.requestStoragePermission(activity, new StoragePermissionBackupHandler(activity));
                        } else {
                            // The chain is subscribed with no callbacks, so its outcome is not
                            // reported back to this menu.
                            BackupFiles.BackupHelper.createBackupChain(activity).subscribe();
                        }
                    } else {
                        // The Kotlin helper always throws, so the throw null after it only
                        // satisfies Java's flow analysis and is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
                    throw null;
                }
                return;
            }
            default:
            {
            int TITLE_ID = BackupRestoreFragment.FRAGMENT_ID;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            StateMachine stateMachine2 = owner.stateMachine;
            if (stateMachine2 != null) {
                stateMachine2.transition(null).z();


                File file2 = BackupFiles.backupDir;
                LauncherActivity activity2 = owner.launcherActivity;
                if (activity2 != null) {
                    if (!StoragePermissions.hasStoragePermission(activity2)) {
                        // The same permission request as the backup path, but the handler passed
                        // is the restore one.
                        StoragePermissions.requestStoragePermission(activity2, new StoragePermissionRestoreHandler(activity2));
                    } else {
                        BackupPickerDialog backupPickerDialog = new BackupPickerDialog(activity2);
                        // The handler is set before show(), so a selection made in the dialog
                        // already reaches it; it also receives the dialog itself, not only the
                        // activity.
                        backupPickerDialog.onFileSelected = new RestoreFileHandler(backupPickerDialog, activity2);
                        backupPickerDialog.show();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
                throw null;
            }
                return;
            }
        }

    }

}
