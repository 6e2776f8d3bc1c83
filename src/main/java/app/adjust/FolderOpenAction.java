/*
 * Opens a folder's dialog once its password has been entered; ItemClickHandler sets it as the
 * password dialog's onSubmit. It repeats the unlocked-folder path there: it shows a
 * FolderDialogFragment for the folder id and subscribes to the tile's launch counter.
 */
package app.adjust;

import android.os.Bundle;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.model.Folder;
import launcher.model.Tile;

public final class FolderOpenAction extends Lambda implements Function0 {
    public final Folder folder;
    public final DefaultState defaultState;
    public final Tile tile;

    public FolderOpenAction(Folder folder, DefaultState defaultState, Tile tile) {
        super(0);
        this.folder = folder;
        this.defaultState = defaultState;
        this.tile = tile;
    }

    @Override
    public final Object invoke() {
        int defaultValue = FolderDialogFragment.defaultValue;
        String str = this.folder.id;
        // A null folder id throws before any dialog is built.
        Intrinsics.checkNotNullParameter(str, "uuid");
        FolderDialogFragment folderDialogFragment = new FolderDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("uuid", str);
        folderDialogFragment.setArguments(bundle);
        // Shown through the activity's support fragment manager under the tag
        // folder-dialog-fragment, the same tag the direct path uses.
        folderDialogFragment.show(this.defaultState.getActivity().getSupportFragmentManager(), "folder-dialog-fragment");
        // Subscribed only after the dialog is shown, and its result is not observed.
        this.defaultState.getSectionStore().observeLaunchCounter(this.tile).subscribe();
        return Unit.INSTANCE;
    }
}
