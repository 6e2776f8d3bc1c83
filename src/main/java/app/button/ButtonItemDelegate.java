/*
 * Renders a ButtonItem into a recycled FrameLayout. Each bind empties the frame and then adds one
 * child: an inflated layout if the item has one, otherwise its header view. Focusability and the
 * click listener are also reset on each bind, so a recycled frame keeps nothing from the item it
 * showed before.
 */
package app.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import button.ButtonItem;

/**
 * Renders a {@link ButtonItem}: its layout (layoutRes, e.g. the back row) or its header view,
 * inside a frame. A click runs the item's listener.
 */
public class ButtonItemDelegate extends ItemRenderer<RendererViewHolder> {

    public ButtonItemDelegate(Context context) {
        super(context, ButtonItem.VIEW_TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        // The frame is only a holder; its content depends on the item, so it is filled in
        // bindViewHolder.
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RendererViewHolder(frame);
    }

    @Override
    public void bindViewHolder(RendererViewHolder holder) {
        final ButtonItem item = (ButtonItem) holder.item;
        FrameLayout frame = (FrameLayout) holder.itemView;
        // The holder is reused for other items, so the previous content is removed before new
        // content is added.
        frame.removeAllViews();
        View content = null;
        // layoutRes is a boxed Integer: null or -1 both mean no layout, so the header view is used
        // instead.
        if (item.layoutRes != null && item.layoutRes != -1) {
            content = LayoutInflater.from(context).inflate(item.layoutRes, frame, false);
        } else if (item.headerView != null) {
            content = item.headerView;
            // A View can have only one parent. The header view is detached first, otherwise
            // addView would throw IllegalStateException.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
        }
        if (content != null) {
            frame.addView(content);
        }
        // A null focusable counts as false, so the frame then takes neither focus nor clicks.
        boolean focusable = Boolean.TRUE.equals(item.focusable);
        frame.setFocusable(focusable);
        frame.setClickable(focusable);
        frame.setOnClickListener(item.listener == null ? null : v -> item.listener.onClick());
    }

    @Override
    public void onViewAttached(RendererViewHolder holder) {
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onViewDetached(RendererViewHolder holder) {
    }
}
