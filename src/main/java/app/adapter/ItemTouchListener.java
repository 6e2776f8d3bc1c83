/*
 * Sends touch events for one holder to a touch callback captured when the listener was made; the
 * adapter installs it when its touch callback changes while views are bound. The position is read
 * from the holder on each event, and the callback's Boolean decides whether the touch is consumed.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.renderer.RendererViewHolder;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements View.OnTouchListener {
    public final Function3 $touchCallback;
    public final RendererViewHolder $holder;

    public ItemTouchListener(Function3 touchCallback, RendererViewHolder holder) {
        this.$touchCallback = touchCallback;
        this.$holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Function3 function = this.$touchCallback;
        RendererViewHolder rendererViewHolder = this.$holder;
        Intrinsics.checkNotNullParameter(rendererViewHolder, "$holder");
        Integer position = rendererViewHolder.getPosition();
        Intrinsics.checkNotNullExpressionValue(event, "event");
        return (Boolean) function.invoke(rendererViewHolder, position, event);
    }
}
