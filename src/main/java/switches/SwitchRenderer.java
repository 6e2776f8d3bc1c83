/*
 * Binds SwitchItem rows into the check-box layout: createViewHolder inflates
 * item_sidebar_checkbox, and bindViewHolder fills the shared row parts through
 * ActionRenderer.bindRow and then sets the check box. A click on an enabled row toggles the item's
 * own checked field, so the new state survives a rebind, and then calls the item's listener.
 */
package switches;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import actions.ActionRenderer;
import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import ca.pelrafen.atvlauncher.screens.sidebar.items.checkbox.SidebarCheckboxViewHolder;
import toggle.SwitchItem;

/**
 * Renders a {@link SwitchItem} as a check-box row. A click flips the item's checked state, shows
 * it and tells the item's listener.
 */
public class SwitchRenderer extends ItemRenderer<RendererViewHolder> {

    public SwitchRenderer(Context context) {
        // Passes SwitchItem.VIEW_TYPE, the value SwitchItem.getViewType returns, so this renderer
        // is paired with those rows.
        super(context, SwitchItem.VIEW_TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sidebar_checkbox, parent, false);
        return new SidebarCheckboxViewHolder(view);
    }

    @Override
    public void bindViewHolder(RendererViewHolder viewHolder) {
        final SidebarCheckboxViewHolder holder = (SidebarCheckboxViewHolder) viewHolder;
        final SwitchItem item = (SwitchItem) holder.item;
        // A null flag counts as not disabled; a disabled row gets no click listener at all.
        boolean disabled = Boolean.TRUE.equals(item.enabled);
        ActionRenderer.bindRow(holder.itemView, holder.firstLine, holder.secondLine, holder.icon, disabled, item.title,
                item.summary, item.icon, item.iconUri);
        holder.checkBox.setChecked(Boolean.TRUE.equals(item.checked));
        holder.itemView.setOnClickListener(disabled ? null : v -> {
            // A null checked state counts as unchecked, so the first click on such a row turns it
            // on.
            boolean checked = !Boolean.TRUE.equals(item.checked);
            item.checked = checked;
            holder.checkBox.setChecked(checked);
            if (item.listener != null) {
                item.listener.onCheckedChanged(checked);
            }
        });
    }

    @Override
    public void onViewAttached(RendererViewHolder holder) {
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onViewDetached(RendererViewHolder holder) {
    }
}
