/*
 * Click listener for a dialog button. Every mode dismisses the dialog first and then forwards the
 * same click to the wrapped listener.
 */
package app.update;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DispatchClickListener;

public final class DismissClickListener implements View.OnClickListener {

    public final int mode;

    public final Dialog dialog;

    public final View.OnClickListener listener;

    public DismissClickListener(Dialog dialog, DispatchClickListener listener, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the wrapped listener runs, so that listener sees it
        // already closing.
        switch (mode) {
            case 0:
                dialog.dismiss();
                listener.onClick(v);
                break;
            default:
                dialog.dismiss();
                listener.onClick(v);
                break;
        }
    }

}
