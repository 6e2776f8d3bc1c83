/*
 * Handles a long press on a grid item by selecting its holder and opening the context menu. It
 * returns whether a known item menu was opened.
 */
package app.adjust;

import app.renderer.RendererViewHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2 {

    public LongClickHandler(Object obj) {
        super(2, obj, DefaultState.class, "onLongClick", "onLongClick(Lca/pelrafen/tvsupport/widget/RecyclerView/ViewHolder;I)Z", 0);
    }

    @Override
    public final Object invoke(Object viewHolder, Object position) {
        // Other holder types throw ClassCastException, and the position is not used.
        RendererViewHolder holder = (RendererViewHolder) viewHolder;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(holder, "p0");
        DefaultState defaultState = (DefaultState) this.receiver;
        // Unlike the click and focus handlers, this selects any item, tile or not, before the menu
        // opens.
        defaultState.getStateMachine().setSelectedItem(holder);
        return Boolean.valueOf(defaultState.openContextMenu());
    }
}
