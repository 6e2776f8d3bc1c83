/*
 * Renders divider entries of a menu list. The renderer registers under the divider view type and
 * inflates one line layout per holder, and each bind copies the item's focusable flag to the view.
 */
package app.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import app.menu.DividerItem;
import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;

/** Renders a {@link DividerItem} as a thin line between groups of menu rows. */
public class InfoItemDelegate extends ItemRenderer<RendererViewHolder> {

    public InfoItemDelegate(Context context) {
        super(context, DividerItem.VIEW_TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sidebar_divider, parent, false);
        return new RendererViewHolder(view);
    }

    @Override
    public void bindViewHolder(RendererViewHolder holder) {
        // The cast holds only for divider items; any other item type would throw here.
        DividerItem item = (DividerItem) holder.item;
        holder.itemView.setFocusable(item.focusable);
    }

    @Override
    public void onViewAttached(RendererViewHolder holder) {
    }

    @Override
    public void onViewDetached(RendererViewHolder holder) {
    }
}
