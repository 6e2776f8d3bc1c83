package app.adjust;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.pelrafen.tvsupport.widget.SectionalGridView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.model.Tile;

/**
 * Focuses a tile in MoveState's grid, looked up by name and position. A null tile is ignored and a
 * null name throws. Unlike FocusItemAction, it never runs a focus animation.
 */
public final class FocusItemCallback extends Lambda implements Function1 {
    public final MoveState moveState;

    public FocusItemCallback(MoveState moveState) {
        super(1);
        this.moveState = moveState;
    }

    @Override
    public final Object invoke(Object obj) {
        Tile tile = (Tile) obj;
        if (tile != null) {
            SectionalGridView view = this.moveState.getFragment().getRecyclerView();
            String name = tile.name;
            Intrinsics.checkNotNull(name);
            RecyclerView.ViewHolder viewHolder = view.findViewHolder(name, tile.position);
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    itemView.requestFocus();
                }
            }
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                if (itemView != null) {
                    itemView.requestFocusFromTouch();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
