/*
 * Dialog that asks for a text value. It inflates dialog_input_string, keeps the input and title in
 * an InputAndTitleViews binding, and on apply passes the typed text to onConfirm before closing.
 * Cancel closes without calling onConfirm.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.views.InputAndTitleViews;

import com.launcher.thangmath.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputStringDialog extends BaseDialog {
    public final InputAndTitleViews binding;

    /**
     * Receives the input text when apply is clicked; if it stays null, apply only dismisses.
     */
    public Function1<? super String, Unit> onConfirm;

    public InputStringDialog(Context context) {
        super(context, 0);

        View view = getLayoutInflater().inflate(R.layout.dialog_input_string, null, false);

        int id = R.id.apply_button;
        // A missing view throws NullPointerException naming the resource, so the layout must
        // define all four IDs.
        Button applyButton = (Button) a1.a_2.J(view, id);
        if (applyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.cancel_button;
        Button cancelButton = (Button) a1.a_2.J(view, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.input;
        EditText inputView = (EditText) a1.a_2.J(view, id);
        if (inputView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title;
        TextView titleView = (TextView) a1.a_2.J(view, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        binding = new InputAndTitleViews((LinearLayout) view, applyButton, cancelButton, inputView, titleView);

        setContentView((LinearLayout) view);

        // Here index 0 is apply, the reverse of ConfirmationDialog, where 0 is cancel.
        applyButton.setOnClickListener(new InputDialogButtonListener(this, 0));
        cancelButton.setOnClickListener(new InputDialogButtonListener(this, 1));
    }

    @Override
    public final void setTitle(int titleId) {
        binding.titleView.setText(titleId);
    }
}
