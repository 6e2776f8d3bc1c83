package app.listeners;

import android.view.View;

import app.renderer.RendererViewHolder;

import kotlin.jvm.functions.Function3;

/**
 * Focus listener set on an item view that is already bound: it reports the holder, its current
 * position and the new focus to the adapter's focus callback. kind 1 is the item-focus form (the
 * only one used); any other kind behaves the same.
 */
public final class DispatchFocusListener implements View.OnFocusChangeListener {
    public final Function3 listener;
    public final int kind;
    public final RendererViewHolder holder;

    public DispatchFocusListener(Function3 listener, int kind, RendererViewHolder holder) {
        this.listener = listener;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFocusChange(View view, boolean hasFocus) {
        listener.invoke(holder, holder.getAbsoluteAdapterPosition(), hasFocus);
    }
}
