package actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import action.ActionItem;
import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import ca.pelrafen.atvlauncher.screens.sidebar.items.text.SidebarTextViewHolder;

/**
 * Renders an {@link ActionItem} as a text row (icon, title, subtitle, tick when checked). A click
 * runs the item's listener; focus changes go to its file listener.
 */
public class ActionRenderer extends ItemRenderer<RendererViewHolder> {

    public ActionRenderer(Context context) {
        super(context, ActionItem.VIEW_TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sidebar_text, parent, false);
        return new SidebarTextViewHolder(view);
    }

    @Override
    public void bindViewHolder(RendererViewHolder viewHolder) {
        SidebarTextViewHolder holder = (SidebarTextViewHolder) viewHolder;
        final ActionItem item = (ActionItem) holder.item;
        boolean disabled = Boolean.TRUE.equals(item.enabled);
        holder.itemView.setClickable(!disabled);
        holder.itemView.setFocusable(!disabled);
        holder.firstLine.setEnabled(!disabled);
        holder.secondLine.setEnabled(!disabled);
        holder.firstLine.setText(item.title);
        if (item.subtitle == null) {
            holder.secondLine.setVisibility(View.GONE);
        } else {
            holder.secondLine.setVisibility(View.VISIBLE);
            holder.secondLine.setText(item.subtitle);
        }
        if (item.icon != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageDrawable(item.icon);
        } else if (item.iconUri != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageURI(item.iconUri);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.proLabel.setVisibility(Boolean.TRUE.equals(item.checked) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(disabled || item.listener == null ? null : v -> item.listener.onClick());
        holder.itemView.setOnFocusChangeListener(item.fileListener == null ? null
                : (v, hasFocus) -> item.fileListener.onResult(hasFocus));
    }

    @Override
    public void onViewAttached(RendererViewHolder holder) {
    }

    @Override
    public void onViewDetached(RendererViewHolder holder) {
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnFocusChangeListener(null);
    }
}
