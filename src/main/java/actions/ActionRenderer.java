/*
 * Turns ActionItem rows into sidebar text rows for a RecyclerView, registered with ItemRenderer
 * under ActionItem.VIEW_TYPE. createViewHolder inflates the text row layout into a
 * SidebarTextViewHolder. bindViewHolder reads the item from that holder, hands the shared row
 * setup to the static bindRow, then sets the tick and the two listeners. bindRow takes plain views
 * and values, so any row with the same four views can use it.
 */
package actions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
        // The item's enabled field carries the disabled flag, and Boolean.TRUE.equals makes a null
        // flag count as not disabled.
        boolean disabled = Boolean.TRUE.equals(item.enabled);
        bindRow(holder.itemView, holder.firstLine, holder.secondLine, holder.icon, disabled, item.title, item.subtitle,
                item.icon, item.iconUri);
        // proLabel serves as the tick: only checked == TRUE shows it, while null or false removes
        // it from the layout.
        holder.proLabel.setVisibility(Boolean.TRUE.equals(item.checked) ? View.VISIBLE : View.GONE);
        // Null is set explicitly when the row is disabled or has no listener, so a recycled view
        // drops a click action left by an earlier item.
        holder.itemView.setOnClickListener(disabled || item.listener == null ? null : v -> item.listener.onClick());
        holder.itemView.setOnFocusChangeListener(item.fileListener == null ? null
                : (v, hasFocus) -> item.fileListener.onResult(hasFocus));
    }

    @Override
    public void onViewAttached(RendererViewHolder holder) {
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnFocusChangeListener(null);
    }

    @Override
    public void onViewDetached(RendererViewHolder holder) {
    }

    /**
     * Binds the part a text row and a checkbox row share: enabled state, title, second line (hidden
     * when null) and icon (a drawable, else a URI, else hidden).
     */
    public static void bindRow(View row, TextView firstLine, TextView secondLine, ImageView iconView, boolean disabled,
            String title, String secondText, Drawable icon, Uri iconUri) {
        // Turning off focusability as well as clickability keeps D-pad navigation from landing on
        // a disabled row.
        row.setClickable(!disabled);
        row.setFocusable(!disabled);
        firstLine.setEnabled(!disabled);
        secondLine.setEnabled(!disabled);
        firstLine.setText(title);
        if (secondText == null) {
            secondLine.setVisibility(View.GONE);
        } else {
            secondLine.setVisibility(View.VISIBLE);
            secondLine.setText(secondText);
        }
        // A drawable wins over a URI: when both are given, only the drawable is shown.
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon);
        } else if (iconUri != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageURI(iconUri);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }
}
