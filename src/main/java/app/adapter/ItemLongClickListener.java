/*
 * Wraps a fixed long-click callback for one holder; the adapter installs it on views that are
 * already bound. Unlike the bind-time listener, it asks the holder for its position at event time
 * and returns the callback's Boolean as the consumed flag.
 */
package app.adapter;

import android.view.View;

import app.renderer.RendererViewHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Function2 $longClickCallback;
    public final RendererViewHolder $holder;

    public ItemLongClickListener(Function2 longClickCallback, RendererViewHolder holder) {
        this.$longClickCallback = longClickCallback;
        this.$holder = holder;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        RendererViewHolder holder = this.$holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        return ((Boolean) this.$longClickCallback.invoke(holder, holder.getPosition())).booleanValue();
    }
}
