/*
 * Click handler for both InputStringDialog buttons; index 0 is apply and every other index is
 * cancel.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class InputDialogButtonListener implements View.OnClickListener {
    public final int buttonIndex;
    public final InputStringDialog dialog;

    public InputDialogButtonListener(InputStringDialog inputStringDialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = inputStringDialog;
    }

    @Override
    public final void onClick(View view) {
        final int buttonIndex = this.buttonIndex;
        final InputStringDialog dialog = this.dialog;
        switch (buttonIndex) {
            case 0:
                // The text is read at click time and passed as a String before dismissing, so the
                // callback runs while the dialog is still showing; a null onConfirm makes apply a
                // plain dismiss.
                Function1 callback = dialog.onConfirm;
                if (callback != null) {
                    callback.invoke(dialog.binding.inputView.getText().toString());
                }
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
