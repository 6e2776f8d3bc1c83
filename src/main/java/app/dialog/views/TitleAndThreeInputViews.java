/*
 * Keeps the title view and three text inputs of a dialog, and exposes the same objects again under
 * folder-dialog names. The alias fields are not copies: each points at one of the positional
 * fields, so a change made through either name is seen through both.
 */
package app.dialog.views;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.widget.CheckBoxLabelView;

public final class TitleAndThreeInputViews {
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final TextView titleView;
    // Names CreateFolderClickListener reads (layout dialog_create_folder): the error text, the
    // folder name, the password and its confirmation.
    public final TextView errorTextView;
    public final EditText folderNameTextView;
    public final EditText password1view;
    public final EditText password2view;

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
        // errorTextView is the title view itself, so text written as an error replaces the title.
        // The inputs cross over: password1view is thirdInput and password2view is secondInput.
        this.errorTextView = titleView;
        this.folderNameTextView = firstInput;
        this.password1view = thirdInput;
        this.password2view = secondInput;
    }
}
