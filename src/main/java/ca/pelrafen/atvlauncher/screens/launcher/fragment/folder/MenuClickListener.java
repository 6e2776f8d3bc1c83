/*
 * Click handler for the folder dialog's menu button: when DebouncedClickListener calls
 * onDebouncedClick, it calls the fragment's menuButton.
 */
package ca.pelrafen.atvlauncher.screens.launcher.fragment.folder;

import app.veldavex.DebouncedClickListener;

public final class MenuClickListener extends DebouncedClickListener {
    public final FolderDialogFragment fragment;

    public MenuClickListener(FolderDialogFragment folderDialogFragment) {
        this.fragment = folderDialogFragment;
    }

    @Override
    public final void onDebouncedClick() {
        this.fragment.menuButton();
    }
}
