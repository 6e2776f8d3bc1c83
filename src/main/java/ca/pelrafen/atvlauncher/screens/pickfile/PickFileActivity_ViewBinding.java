/*
 * Wires the picker layout to its activity: it looks up the title view, stores it in the activity,
 * and gives the cancel button a listener that calls the activity's cancel.
 */
package ca.pelrafen.atvlauncher.screens.pickfile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public final class PickFileActivity_ViewBinding implements Unbinder {

    public PickFileActivity_ViewBinding(PickFileActivity pickFileActivity,
                                        View view) {
        pickFileActivity.title = Utils.castView(
                Utils.findRequiredView(view, R.id.title, "field 'title'"),
                R.id.title,
                "field 'title'",
                TextView.class);
        // Clicks pass through the debounce of the listener's base class before cancel runs.
        Utils.findRequiredView(view, R.id.cancel_button, "method 'cancel'").setOnClickListener(
                new CancelButtonListener(
                        pickFileActivity));

    }

    @Override
    public void unbind() {
    }
}
