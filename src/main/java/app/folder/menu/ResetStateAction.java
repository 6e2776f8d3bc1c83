/*
 * A no-argument callback that sets the folder dialog's state machine to "state-default".
 * FolderMenuItemClickListener hands it to the background dialog after switching the state to
 * "state-disabled".
 */
package app.folder.menu;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda implements Function0 {
    public final FolderDialogFragment fragment;

    public ResetStateAction(FolderDialogFragment folderDialogFragment) {
        super(0);
        this.fragment = folderDialogFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getStateMachine().setState("state-default", false);
        return Unit.INSTANCE;
    }
}
