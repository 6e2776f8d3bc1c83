/*
 * Renderer registered under AddSectionItem's view type that inflates the add-section row and wraps
 * it in an AddSectionHolder.
 */
package app.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import app.sections.add.AddSectionHolder;

/** Draws the AddSectionItem row (layout item_manage_sections_add). */
public class AddSectionRenderer extends ItemRenderer<RendererViewHolder> {

    public AddSectionRenderer(Context context) {
        super(context, AddSectionItem.VIEW_TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_sections_add, parent, false);
        return new AddSectionHolder(view);
    }
}
