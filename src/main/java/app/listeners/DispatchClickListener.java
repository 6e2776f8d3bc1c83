package app.listeners;

import android.view.View;

import app.renderer.RendererViewHolder;

import kotlin.jvm.functions.Function2;

/**
 * Click listener set on an item view that is already bound (the item-click kind, 12, of the
 * merged app.dialogs.DispatchClickListener): it reports the holder and its current position to
 * the adapter's click callback. Every kind behaves the same here.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Function2 listener;
    public final int kind;
    public final RendererViewHolder holder;

    public DispatchClickListener(Function2 listener, int kind, RendererViewHolder holder) {
        this.listener = listener;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        listener.invoke(holder, holder.getAbsoluteAdapterPosition());
    }
}
