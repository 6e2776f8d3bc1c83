/*
 * Configures drag-to-reorder for a RecyclerView through ItemTouchHelper, built from a Builder that
 * fixes the drag directions and the optional long-press drag and listeners. Each hop during a drag
 * is passed as adapter positions to the move listener. When the drag ends, the item nodes are
 * collected in their current adapter order and handed to a background task for the section's tile
 * store.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import app.adapter.ListItem;
import app.sections.state.ItemMoveHandler;
import app.sections.state.SectionStatePresenter;
import app.launcher2.TaskRunnable;
import app.renderer.ItemNode;
import app.database.launcher.TileStore;

public final class ReorderCallback extends ItemTouchHelper.SimpleCallback {

    public final boolean longPressDragEnabled;

    public final MoveListener moveListener;

    public final StateListener stateListener;

    public interface MoveListener {

        void onMove(int fromPosition, int toPosition);

    }

    public interface StateListener {
    }

    public ReorderCallback(Builder builder) {
        // Swipe directions are 0, so swiping is off and onSwiped is never triggered.
        super(builder.dragDirs, 0);
        longPressDragEnabled = builder.longPressDragEnabled;
        moveListener = builder.moveListener;
        stateListener = builder.stateListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        moveListener.onMove(sourceViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied. The listener is responsible
        // for reordering the adapter, and a null moveListener fails here.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs once the dragged view settles. With no state listener, the order is not
        // saved.
        StateListener listener = stateListener;
        if (listener != null) {
            // The state listener must be an ItemMoveHandler, or this cast throws.
            SectionStatePresenter presenter = ((ItemMoveHandler) listener).owner;
            ArrayList<ItemNode> items = presenter.getView().adapter.items;
            // Only item nodes are persisted in their new order
            ArrayList nodes = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof ItemNode) {
                    nodes.add(item);
                }
            }
            TileStore sectionStore = presenter.tileStore;
            // An unset store ends in an uninitialized-property exception, so nothing is saved.
            if (sectionStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                throw null;
            }
            TaskRunnable task = new TaskRunnable(sectionStore, 3, nodes);
            // The save runs on the io scheduler, off the main thread, and its completion is not
            // observed here.
            Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe();
        }
        // The super call restores the dragged view's appearance after the save is queued.
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Only dragDirs is required. Long-press drag defaults to off, and the listeners start null
     * until they are assigned.
     */
    public static final class Builder {

        public final int dragDirs;

        public boolean longPressDragEnabled = false;

        public MoveListener moveListener;

        public StateListener stateListener;

        public Builder(int dragDirs) {
            this.dragDirs = dragDirs;
        }

    }

}
