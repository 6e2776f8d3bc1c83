/*
 * Applies drag moves from the reorder callback to the section dialog's adapter. Moves with an
 * unknown position (-1), or that reach the last adapter position, are ignored; with 6 items, for
 * example, only positions 0 to 4 can move.
 */
package app.sections.state;

import app.list.ReorderCallback.MoveListener;
import app.list.ReorderCallback.StateListener;

/**
 * MoveListener for adapter
 */
public final class ItemMoveHandler implements MoveListener, StateListener {
    public final SectionStatePresenter owner;

    public ItemMoveHandler(SectionStatePresenter presenter) {
        owner = presenter;
    }

    @Override
    public final void onMove(int fromPosition, int toPosition) {
        int lastPosition = owner.requireFragment().adapter.getItemCount() - 1;
        if (fromPosition == -1 || toPosition == -1 || fromPosition >= lastPosition || toPosition >= lastPosition) {
            return;
        }
        owner.requireFragment().adapter.moveItem(fromPosition, toPosition);
    }
}
