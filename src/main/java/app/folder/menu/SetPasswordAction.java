/*
 * A one-argument callback given to SetPasswordDialog. It stores the received String as the
 * folder's password, then calls the section store's observeTile with the folder and subscribes to
 * the result.
 */
package app.folder.menu;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetPasswordAction extends Lambda implements Function1 {
    public final FolderDialogFragment fragment;

    public SetPasswordAction(FolderDialogFragment folderDialogFragment) {
        super(1);
        this.fragment = folderDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException, while null passes the cast and sets the
        // password to null.
        String password = (String) obj;
        FolderDialogFragment folderDialogFragment = this.fragment;
        folderDialogFragment.getFolder().password = password;
        folderDialogFragment.getSectionStore().observeTile(folderDialogFragment.getFolder()).subscribe();
        return Unit.INSTANCE;
    }
}
