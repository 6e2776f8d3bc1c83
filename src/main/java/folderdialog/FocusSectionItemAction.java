/*
 * A one-argument function that takes a Tile and focuses its cell, finding the grid through the
 * move state's fragment, not through the folder controller. The cell is looked up by section id
 * and position, and a null tile or unbound cell does nothing. The result is always Unit.
 */
package folderdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ca.pelrafen.tvsupport.widget.SectionalGridView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.model.Tile;

public final class FocusSectionItemAction extends Lambda implements Function1 {
    public final MoveState moveState;

    public FocusSectionItemAction(MoveState moveState) {
        super(1);
        this.moveState = moveState;
    }

    @Override
    public final Object invoke(Object obj) {
        Tile tile = (Tile) obj;
        if (tile != null) {
            SectionalGridView recyclerView = this.moveState.getFragment().getRecyclerView();
            String sectionId = tile.getSectionId();
            // Throws when a non-null tile has no section id.
            Intrinsics.checkNotNull(sectionId);
            RecyclerView.ViewHolder findViewHolder = recyclerView.findViewHolder(sectionId, tile.position);
            if (findViewHolder != null) {
                View view = findViewHolder.itemView;
                if (view != null) {
                    view.requestFocus();
                }
                View view2 = findViewHolder.itemView;
                if (view2 != null) {
                    view2.requestFocusFromTouch();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
