/*
 * Click handler shared by both ConfirmationDialog buttons, telling them apart by the index given
 * at construction.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    public final int buttonIndex;
    public final ConfirmationDialog dialog;

    public DialogButtonListener(ConfirmationDialog confirmationDialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = confirmationDialog;
    }

    @Override
    public final void onClick(View view) {
        final int index = this.buttonIndex;
        final ConfirmationDialog dialog = this.dialog;
        // 0 only dismisses. Any other index dismisses first and then forwards the clicked view to
        // the dialog's clickListener, so the callback runs with the dialog already dismissed; a
        // null listener makes it a plain dismiss.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                View.OnClickListener onClickListener = dialog.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
