/*
 * Closes a SeekBarDialog on click; the 0 case and every other id both call dismiss(), so the id
 * passed in does not change the result.
 */
package app.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int id;
    public final SeekBarDialog dialog;

    public DismissClickListener(SeekBarDialog seekBarDialog, int id) {
        this.id = id;
        this.dialog = seekBarDialog;
    }

    @Override
    public final void onClick(View view) {
        SeekBarDialog dialog = this.dialog;
        switch (this.id) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
