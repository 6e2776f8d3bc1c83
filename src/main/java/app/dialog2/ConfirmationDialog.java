/*
 * Confirmation dialog built from dialog_confirmation with a title, content text and apply and
 * cancel buttons. Both buttons go through DialogButtonListener: cancel only dismisses, while apply
 * dismisses and then calls clickListener. show() chains to BaseDialog.show and then moves focus to
 * the binding's default focus view.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.views.DialogBinding;

import com.launcher.thangmath.R;

public class ConfirmationDialog extends BaseDialog {
    /**
     * Set by the caller. It runs after the dialog is dismissed when apply is clicked, and is
     * skipped if null.
     */
    public View.OnClickListener clickListener;
    public final DialogBinding binding;

    public ConfirmationDialog(Context context, int themeResId) {
        super(context, themeResId);

        View view = getLayoutInflater().inflate(R.layout.dialog_confirmation, null, false);

        int id = R.id.apply_button;
        // Each required child is looked up and null-checked in turn. The first missing one throws
        // NullPointerException naming its resource, so the layout must contain all six IDs.
        Button applyButton = (Button) a1.a_2.J(view, id);
        if (applyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.cancel_button;
        Button cancelButton = (Button) a1.a_2.J(view, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.content_text_view;
        TextView contentTextView = (TextView) a1.a_2.J(view, id);
        if (contentTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.imageView5;
        ImageView imageView5 = (ImageView) a1.a_2.J(view, id);
        if (imageView5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title_text_view;
        TextView titleTextView = (TextView) a1.a_2.J(view, id);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.view;
        View dialogView = a1.a_2.J(view, id);
        if (dialogView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        binding = new DialogBinding((LinearLayout) view, applyButton, cancelButton, contentTextView, imageView5, titleTextView, dialogView);

        // requestWindowFeature must come before setContentView; Android rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());

        // Index 0 marks cancel and 1 marks apply; DialogButtonListener treats any index other than
        // 0 as apply.
        cancelButton.setOnClickListener(new DialogButtonListener(this, 0));
        applyButton.setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public final void setTitle(int titleId) {
        binding.titleView.setText(titleId);
    }

    @Override
    public final void show() {
        super.show();
        // Focus is requested after super.show(), by which point BaseDialog has cleared
        // FLAG_NOT_FOCUSABLE.
        binding.defaultFocusView.requestFocus();
    }
}
