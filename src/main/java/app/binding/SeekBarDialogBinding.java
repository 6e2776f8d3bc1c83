/*
 * Holds the slider dialog's views so each is looked up once; bind expects the layout's root view
 * itself to be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;

/** Views of the single-slider dialog (layout dialog_seekbar). */
public final class SeekBarDialogBinding {
    public final LinearLayout root;
    public final SeekBarTitleView seekBar;
    public final Button closeButton;

    public SeekBarDialogBinding(LinearLayout root, SeekBarTitleView seekBar, Button closeButton) {
        this.root = root;
        this.seekBar = seekBar;
        this.closeButton = closeButton;
    }

    public static SeekBarDialogBinding bind(View view) {
        // The casts throw ClassCastException if the root or a found view has another type; an id
        // that is not found leaves that field null.
        return new SeekBarDialogBinding((LinearLayout) view,
                (SeekBarTitleView) view.findViewById(com.launcher.thangmath.R.id.seekbar_title),
                (Button) view.findViewById(com.launcher.thangmath.R.id.close_button));
    }
}
