package ca.pelrafen.atvlauncher.screens.pickfile;

import app.veldavex.b_2;

/**
 * Click listener that ends the picker through PickFileActivity.cancel.
 */
public final class CancelButtonListener extends b_2 {

    public final PickFileActivity activity;

    @Override public final void a() {
        this.activity.cancel();
    }


    public CancelButtonListener(PickFileActivity pickFileActivity) {
        this.activity = pickFileActivity;
    }
}
