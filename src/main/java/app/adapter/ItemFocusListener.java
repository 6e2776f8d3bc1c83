/*
 * Passes focus gains and losses of a bound item view to the adapter's current focus-change
 * callback, together with the holder and its bind-time position. Because the callback is fetched
 * per event, focus changes that happen while no callback is set are dropped rather than queued.
 */
package app.adapter;

import android.view.View;

import app.renderer.RendererViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * FocusChangeListener for adapter
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final int $position;
    public final RendererViewHolder $holder;
    public final ListenerAdapter this$0;

    public ItemFocusListener(ListenerAdapter adapter, RendererViewHolder holder, int position) {
        this.this$0 = adapter;
        this.$holder = holder;
        this.$position = position;
    }

    @Override
    public final void onFocusChange(android.view.View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        Intrinsics.checkNotNullParameter(this.$holder, "$holder");
        Function3<RendererViewHolder, Integer, Boolean, Unit> focusChangeListener = this.this$0.getFocusChangeListener();
        if (focusChangeListener != null) {
            focusChangeListener.invoke(this.$holder, this.$position, hasFocus);
        }
    }
}
