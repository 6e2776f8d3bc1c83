/*
 * Relays the grid's focus changes to DefaultState. For tile items it animates the view when the
 * state has an animator and, when focus is gained, records the holder as the state machine's
 * selected item.
 */
package app.adjust;

import app.adapter.FocusAnimator;
import app.renderer.RendererViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import launcher.model.Tile;

public final class FocusChangeHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {

    public FocusChangeHandler(Object obj) {
        super(3, obj, DefaultState.class, "onFocusChange", "onFocusChange(Lca/pelrafen/tvsupport/widget/RecyclerView/ViewHolder;IZ)V", 0);
    }

    @Override
    public final Object invoke(Object viewHolder, Object position, Object hasFocus) {
        // Any holder that is not a RendererViewHolder throws ClassCastException here, and the
        // position argument is not used.
        RendererViewHolder holder = (RendererViewHolder) viewHolder;
        ((Number) position).intValue();
        boolean booleanValue = ((Boolean) hasFocus).booleanValue();
        DefaultState defaultState = (DefaultState) this.receiver;
        // Non-tile items get neither animation nor a selection change.
        if (holder.item instanceof Tile) {
            if (defaultState.focusHelper != null) {
                FocusAnimator.animateFocus(holder.itemView, booleanValue);
            }
            // Losing focus leaves the previous selection in place.
            if (booleanValue) {
                defaultState.getStateMachine().setSelectedItem(holder);
            }
        }
        return Unit.INSTANCE;
    }
}
