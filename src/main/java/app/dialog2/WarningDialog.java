/*
 * Alert dialog built from dialog_alert with an icon, title, message and positive and negative
 * buttons. The constructor binds the views and gives each button a DialogClickListener with its
 * own index. showWarningIcon and setTitle then fill the binding's views.
 */
package app.dialog2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.fragment.app.FragmentActivity;

import app.dialog.views.DialogBinding;
import app.launcher2.DialogClickListener;

import com.launcher.thangmath.R;

public final class WarningDialog extends BaseDialog {
    public static final int defaultFlag;
    public final DialogBinding binding;
    public View.OnClickListener clickListener;

    static {
        defaultFlag = 0;
    }

    /**
     * Uses BaseDialog's activity constructor, so no explicit theme id is passed and the dialog
     * takes the default theme resolved from the activity.
     */
    public WarningDialog(final FragmentActivity activity) {
        super(activity);

        final View view = getLayoutInflater().inflate(R.layout.dialog_alert, null, false);

        int id = R.id.button_section;
        // Each child is checked in turn, and the first missing ID throws NullPointerException with
        // its resource name, so dialog_alert must contain all six.
        final LinearLayout buttonSection = (LinearLayout) a1.a_2.J(view, id);
        if (buttonSection == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.icon;
        final ImageView icon = (ImageView) a1.a_2.J(view, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.message;
        final TextView message = (TextView) a1.a_2.J(view, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.negative_button;
        final Button negativeButton = (Button) a1.a_2.J(view, id);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.positive_button;
        final Button positiveButton = (Button) a1.a_2.J(view, id);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.title;
        final TextView title = (TextView) a1.a_2.J(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        this.binding = new DialogBinding((LinearLayout) view, buttonSection, icon, message, negativeButton, positiveButton, title);

        setContentView((LinearLayout) view);

        // Positive uses index 2 and negative index 3; the two listeners differ only in this index.
        positiveButton.setOnClickListener(new DialogClickListener(this, 2));
        negativeButton.setOnClickListener(new DialogClickListener(this, 3));
    }

    public final void showWarningIcon() {
        Resources resources = getContext().getResources();
        // The drawable is resolved without a theme (null). The icon is made visible in the same
        // method, so one call shows the warning icon whatever its visibility was before.
        Drawable icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_dialog_warning, null);
        ((ImageView) binding.iconView).setImageDrawable(icon);
        ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
    }

    @Override
    public final void setTitle(final int titleId) {
        // The id is resolved to a String first; an id that is not a string resource makes
        // getString throw Resources.NotFoundException.
        String title = getContext().getResources().getString(titleId);
        binding.titleView.setText(title);
    }
}
