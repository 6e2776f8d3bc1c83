/*
 * Holder for one row of the manage-sections list that looks up its child views once, at
 * construction, so binding code can reach them through final fields without repeated findViewById
 * calls.
 */
package app.sections;

import android.view.View;
import android.widget.TextView;

import com.launcher.thangmath.R;

import app.renderer.RendererViewHolder;

/** Row of the manage-sections list (layout item_manage_sections_section). */
public class SectionViewHolder extends RendererViewHolder {
    public final View content;
    public final TextView titleView;
    public final View divider;
    public final TextView primaryLabel;
    public final View indicator;
    public final View removeButton;
    public final View moveButton;

    public SectionViewHolder(View view) {
        super(view);
        // Each lookup gives null if the inflated layout has no view with that id, and nothing here
        // checks for it.
        content = view.findViewById(R.id.content);
        titleView = view.findViewById(R.id.title);
        divider = view.findViewById(R.id.divider);
        primaryLabel = view.findViewById(R.id.primary_label);
        indicator = view.findViewById(R.id.indicator);
        removeButton = view.findViewById(R.id.remove_button);
        moveButton = view.findViewById(R.id.move_button);
    }
}
