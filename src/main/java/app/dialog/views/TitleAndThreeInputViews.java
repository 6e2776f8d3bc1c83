package app.dialog.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.widget.CheckBoxLabelView;

/**
 * Keeps the title and three inputs. The root, both buttons and the checkbox are accepted but not
 * stored.
 */
public final class TitleAndThreeInputViews {
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final TextView titleView;

    /**
     * The checkbox sits between the second and third input, so callers must follow this order.
     */
    public TitleAndThreeInputViews(LinearLayout rootView,
                                   Button applyButton,
                                   Button cancelButton,
                                   TextView titleView,
                                   EditText firstInput,
                                   EditText secondInput,
                                   CheckBoxLabelView checkboxLabel,
                                   EditText thirdInput) {
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }
}
