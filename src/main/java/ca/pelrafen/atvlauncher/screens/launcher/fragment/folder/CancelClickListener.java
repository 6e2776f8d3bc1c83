/*
 * Click handler for the folder dialog's cancel button: when DebouncedClickListener calls
 * onDebouncedClick, it closes the given FolderDialogFragment.
 */
package ca.pelrafen.atvlauncher.screens.launcher.fragment.folder;

import app.veldavex.DebouncedClickListener;

public final class CancelClickListener extends DebouncedClickListener {
    public final FolderDialogFragment fragment;

    public CancelClickListener(FolderDialogFragment folderDialogFragment) {
        this.fragment = folderDialogFragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.close();
    }
}
