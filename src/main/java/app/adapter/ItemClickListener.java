/*
 * Forwards clicks on a bound item view to the adapter's current click callback, with the holder
 * and the position recorded when the view was bound. The callback is read from the adapter at
 * click time. Clicks are therefore ignored while none is set and picked up as soon as one is
 * assigned.
 */
package app.adapter;

import android.view.View;

import app.renderer.RendererViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * ClickListener for adapter
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int $position;
    public final RendererViewHolder $holder;
    public final ListenerAdapter this$0;

    public ItemClickListener(ListenerAdapter adapter, RendererViewHolder holder, int position) {
        this.this$0 = adapter;
        this.$holder = holder;
        this.$position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        Intrinsics.checkNotNullParameter(this.$holder, "$holder");
        Function2<RendererViewHolder, Integer, Unit> clickListener = this.this$0.getClickListener();
        if (clickListener != null) {
            clickListener.invoke(this.$holder, this.$position);
        }
    }
}
