/*
 * Builds and fills sidebar text rows for the recycler: createViewHolder inflates the text-row
 * layout into a SidebarTextViewHolder, and bindViewHolder reads the TextItem already held by that
 * holder and sets every view it touches.
 */
package app.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import ca.pelrafen.atvlauncher.screens.sidebar.items.text.SidebarTextViewHolder;

/** Renders a {@link TextItem}: title and optional second line, no icon, not focusable. */
public class TextItemDelegate extends ItemRenderer<RendererViewHolder> {

    public TextItemDelegate(Context context) {
        // Registers under TextItem.VIEW_TYPE, so this renderer handles each row whose getViewType
        // returns that value.
        super(context, TextItem.VIEW_TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sidebar_text, parent, false);
        return new SidebarTextViewHolder(view);
    }

    @Override
    public void bindViewHolder(RendererViewHolder viewHolder) {
        // Both casts assume the holder came from createViewHolder and carries a TextItem.
        SidebarTextViewHolder holder = (SidebarTextViewHolder) viewHolder;
        TextItem item = (TextItem) holder.item;
        // Holders are recycled, so focus and each visibility are set on every bind rather than
        // once.
        holder.itemView.setFocusable(false);
        holder.icon.setVisibility(View.GONE);
        holder.proLabel.setVisibility(View.GONE);
        holder.firstLine.setText(item.title);
        // Only a null subtitle hides the second line.
        holder.secondLine.setVisibility(item.subtitle == null ? View.GONE : View.VISIBLE);
        holder.secondLine.setText(item.subtitle);
    }

    @Override
    public void onViewAttached(RendererViewHolder holder) {
    }

    @Override
    public void onViewDetached(RendererViewHolder holder) {
    }
}
