/*
 * A one-argument function that takes a Tile and focuses its cell in the folder fragment's grid. It
 * finds the cell by the tile's section id and position. A null tile or an unbound cell leaves
 * focus as it is, and the result is always Unit.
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

public final class FocusGridItemAction extends Lambda implements Function1 {
    public final FolderDialogController controller;

    public FocusGridItemAction(FolderDialogController folderDialogController) {
        super(1);
        this.controller = folderDialogController;
    }

    @Override
    public final Object invoke(Object obj) {
        Tile tile = (Tile) obj;
        if (tile != null) {
            SectionalGridView recyclerView = this.controller.getFragment().getRecyclerView();
            String sectionId = tile.getSectionId();
            // A tile passed here must have a section id, or the Kotlin check throws.
            Intrinsics.checkNotNull(sectionId);
            RecyclerView.ViewHolder findViewHolder = recyclerView.findViewHolder(sectionId, tile.position);
            if (findViewHolder != null) {
                View view = findViewHolder.itemView;
                if (view != null) {
                    // Focus is asked for both normally and from touch, so it lands in either input
                    // mode.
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
