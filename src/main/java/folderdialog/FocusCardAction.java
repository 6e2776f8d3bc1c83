/*
 * A one-argument function that takes a Section, looks up the view holder at position 0 of that
 * section in the folder fragment's grid, and gives it focus. If that cell has no bound holder,
 * nothing happens; the result is always Unit.
 */
package folderdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import launcher.model.Section;

public final class FocusCardAction extends Lambda implements Function1 {
    public final FolderDialogController controller;

    public FocusCardAction(FolderDialogController folderDialogController) {
        super(1);
        this.controller = folderDialogController;
    }

    @Override
    public final Object invoke(Object obj) {
        Section section = (Section) obj;
        RecyclerView.ViewHolder findViewHolder = this.controller.getFragment().getRecyclerView().findViewHolder(section.getId(), 0);
        if (findViewHolder != null) {
            View view = findViewHolder.itemView;
            if (view != null) {
                // Both calls are made so the cell gains focus whether or not the device is in
                // touch mode.
                view.requestFocus();
            }
            View view2 = findViewHolder.itemView;
            if (view2 != null) {
                view2.requestFocusFromTouch();
            }
        }
        return Unit.INSTANCE;
    }
}
