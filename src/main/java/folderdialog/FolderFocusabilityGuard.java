/*
 * A state with the id "state-disabled" that blocks focus from reaching the folder grid's children
 * and later restores it. suspendFocusability saves the grid's current descendant focusability
 * before blocking it, and restoreFocusability puts that saved value back. The fragment must be set
 * before either call, or the property check throws.
 */
package folderdialog;

import android.view.ViewGroup;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import app.state.State;

public final class FolderFocusabilityGuard implements State {
    public FolderDialogFragment fragment;
    /**
     * Starts at FOCUS_AFTER_DESCENDANTS, so a restore without an earlier suspend applies that
     * value.
     */
    public int savedFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS;

    public FolderFocusabilityGuard() {
    }

    @Override
    public final String getId() {
        return "state-disabled";
    }

    @Override
    public final void restoreFocusability() {
        FolderDialogFragment folderDialogFragment = this.fragment;
        if (folderDialogFragment != null) {
            folderDialogFragment.getRecyclerView().setDescendantFocusability(this.savedFocusability);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
    }

    @Override
    public final void suspendFocusability() {
        if (this.fragment != null) {
            // The current value is saved first, so restoring returns the grid to the setting it
            // had before.
            this.savedFocusability = this.fragment.getRecyclerView().getDescendantFocusability();
            this.fragment.getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
    }
}
