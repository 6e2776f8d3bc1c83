/*
 * Routes touch events on a bound item view to the adapter's current touch callback, along with the
 * holder and the bind-time position. The callback is fetched from the adapter on every event, so
 * setting or clearing it later is seen immediately, and the callback's Boolean becomes the return
 * value.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.renderer.RendererViewHolder;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * TouchListener for adapter
 */
public final class AdapterTouchListener implements View.OnTouchListener {
    public final int $position;
    public final RendererViewHolder $holder;
    public final ListenerAdapter this$0;

    public AdapterTouchListener(ListenerAdapter adapter, RendererViewHolder holder, int position) {
        this.this$0 = adapter;
        this.$holder = holder;
        this.$position = position;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        // Stays false when no touch callback is set, so the touch is reported as not consumed.
        boolean bl = false;
        Intrinsics.checkNotNullParameter(this.this$0, "this$0");
        Intrinsics.checkNotNullParameter(this.$holder, "$holder");
        Function3<RendererViewHolder, Integer, MotionEvent, Boolean> touchListener = this.this$0.getTouchListener();
        if (touchListener != null) {
            Intrinsics.checkNotNullExpressionValue(event, "event");
            bl = (Boolean)touchListener.invoke(this.$holder, this.$position, event);
        }
        return bl;
    }
}
