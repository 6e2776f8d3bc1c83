/*
 * Forwards a long click on a bound item view to the adapter's current long-click callback, passing
 * the holder and the position captured at bind time. The callback is looked up on each event, so
 * replacing it on the adapter takes effect without rebinding. With no callback set, the long click
 * is reported as not consumed.
 */
package app.adapter;

import android.view.View;

import app.renderer.RendererViewHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * LongClickListener for adapter
 */
public final class AdapterLongClickListener implements View.OnLongClickListener {
    /**
     * Captured once when bind creates this listener and never refreshed afterwards.
     */
    public final int $position;
    public final RendererViewHolder $holder;
    public final ListenerAdapter this$0;

    public AdapterLongClickListener(ListenerAdapter adapter, RendererViewHolder holder, int position) {
        this.this$0 = adapter;
        this.$holder = holder;
        this.$position = position;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        Intrinsics.checkNotNullParameter(this.$holder, "$holder");
        Function2<RendererViewHolder, Integer, Boolean> longClickListener = this.this$0.getLongClickListener();
        if (longClickListener != null) {
            return longClickListener.invoke(this.$holder, Integer.valueOf(this.$position)).booleanValue();
        }
        return false;
    }
}
