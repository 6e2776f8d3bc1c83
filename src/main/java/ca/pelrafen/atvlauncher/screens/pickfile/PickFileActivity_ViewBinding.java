package ca.pelrafen.atvlauncher.screens.pickfile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import app.veldavex.c_2;

public final class PickFileActivity_ViewBinding implements Unbinder {

    /**
     * Sets the title field and attaches CancelButtonListener to the cancel button, so a click
     * calls PickFileActivity.cancel.
     */
    public PickFileActivity_ViewBinding(PickFileActivity pickFileActivity,
                                        View view) {
        pickFileActivity.title = c_2.a(
                c_2.b(view, R.id.title, "field 'title'"),
                R.id.title,
                "field 'title'",
                TextView.class);
        c_2.b(view, R.id.cancel_button, "method 'cancel'").setOnClickListener(
                new CancelButtonListener(
                        pickFileActivity));

    }

}
