/*
 * Runs after the remove-password dialog is submitted. It sets the folder's password to null, then
 * calls the section store's observeTile with the updated folder and subscribes to the result. As a
 * no-argument Kotlin function, it returns Unit.
 */
package app.folder.menu;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearPasswordAction extends Lambda implements Function0 {
    public final FolderDialogFragment fragment;

    public ClearPasswordAction(FolderDialogFragment folderDialogFragment) {
        super(0);
        this.fragment = folderDialogFragment;
    }

    @Override
    public final Object invoke() {
        FolderDialogFragment folderDialogFragment = this.fragment;
        folderDialogFragment.getFolder().password = null;
        folderDialogFragment.getSectionStore().observeTile(folderDialogFragment.getFolder()).subscribe();
        return Unit.INSTANCE;
    }
}
