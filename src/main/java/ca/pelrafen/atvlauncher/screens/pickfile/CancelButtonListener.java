/*
 * Forwards a debounced click to the picker activity's cancel, which ends it with a canceled
 * result.
 */
package ca.pelrafen.atvlauncher.screens.pickfile;

import app.veldavex.DebouncedClickListener;

public final class CancelButtonListener extends DebouncedClickListener {

    public final PickFileActivity activity;

    @Override public final void onDebouncedClick() {
        this.activity.cancel();
    }


    public CancelButtonListener(PickFileActivity pickFileActivity) {
        this.activity = pickFileActivity;
    }
}
