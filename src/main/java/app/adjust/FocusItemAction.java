/*
 * Moves focus to a tile's view once DefaultState's single-section load delivers the tile. It then
 * runs the focus animation if the state still has an animator.
 */
package app.adjust;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FocusAnimator;

import ca.pelrafen.tvsupport.widget.SectionalGridView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.model.Tile;

public final class FocusItemAction extends Lambda implements Function1 {
    public final DefaultState defaultState;

    public FocusItemAction(DefaultState defaultState) {
        super(1);
        this.defaultState = defaultState;
    }

    @Override
    public final Object invoke(Object obj) {
        Tile tile = (Tile) obj;
        // A null tile does nothing, and a tile with a null name throws from checkNotNull.
        if (tile != null) {
            DefaultState defaultState = this.defaultState;
            SectionalGridView view = defaultState.getSectionalGridFragment().getRecyclerView();
            String name = tile.name;
            Intrinsics.checkNotNull(name);
            // The holder is looked up by tile name and position. FocusItemCallback uses the same key.
            RecyclerView.ViewHolder viewHolder = view.findViewHolder(name, tile.position);
            // When no holder matches, both focus requests are skipped.
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    itemView.requestFocus();
                }
            }
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    // Requested again through the touch-mode variant, which also takes focus when
                    // the view is focusable in touch mode.
                    itemView.requestFocusFromTouch();
                }
            }
            if (defaultState.focusHelper != null) {
                // animateFocus receives a null view when no holder was found.
                FocusAnimator.animateFocus(viewHolder != null ? viewHolder.itemView : null, true);
            }
        }
        return Unit.INSTANCE;
    }
}
