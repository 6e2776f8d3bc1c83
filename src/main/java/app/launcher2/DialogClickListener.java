package app.launcher2;

import android.view.View;

import app.dialog2.WarningDialog;

/**
 * Button listener of a WarningDialog. Kind 2 is the positive button: it closes the dialog and then
 * runs the dialog's clickListener, if any. Kind 3 is the negative button and kind 0 the plain
 * "close" action given as a clickListener: both only close the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final WarningDialog dialog;
    public final int kind;

    public DialogClickListener(WarningDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 2: {
                this.dialog.dismiss();
                View.OnClickListener listener = this.dialog.clickListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            default:
                this.dialog.dismiss();
        }
    }
}
