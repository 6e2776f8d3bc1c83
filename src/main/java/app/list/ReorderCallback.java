package app.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

import java.util.ArrayList;

import o7.j_2;

import app.adapter.ListItem;
import app.sections.state.ItemMoveHandler;
import app.sections.state.SectionStatePresenter;
import app.launcher2.TaskRunnable;
import app.renderer.ItemNode;
import app.database.launcher.TileStore;

public final class ReorderCallback extends l_2.g_2 {

    public final boolean longPressDragEnabled;

    public final MoveListener moveListener;

    public final StateListener stateListener;

    public interface MoveListener {

        void onMove(int fromPosition, int toPosition);

    }

    public interface StateListener {
    }

    public ReorderCallback(Builder builder) {
        // The second constructor argument is always 0; only the drag directions come from the
        // builder.
        super(builder.dragDirs, 0);
        longPressDragEnabled = builder.longPressDragEnabled;
        moveListener = builder.moveListener;
        stateListener = builder.stateListener;
    }

    @Override
    public boolean d() {
        return longPressDragEnabled;
    }

    @Override
    public void f(RecyclerView.b0_2 sourceViewHolder, RecyclerView.b0_2 targetViewHolder) {
        moveListener.onMove(sourceViewHolder.d(), targetViewHolder.d());
    }

    @Override
    public void g() {
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.b0_2 viewHolder) {
        StateListener listener = stateListener;
        if (listener != null) {
            // A non-null state listener must be an ItemMoveHandler, or this cast throws.
            SectionStatePresenter presenter = ((ItemMoveHandler) listener).owner;
            ArrayList<ListItem> items = presenter.getView().adapter.items;
            // Only item nodes are persisted in their new order
            ArrayList nodes = new ArrayList<>();
            // Entries that are not ItemNode are skipped, so a list with none saves an empty list.
            for (Object item : items) {
                if (item instanceof ItemNode) {
                    nodes.add(item);
                }
            }
            TileStore sectionStore = presenter.sectionStore;
            // A missing section store throws here before any task is started.
            if (sectionStore == null) {
                j_2.g("sectionStore");
                throw null;
            }
            TaskRunnable task = new TaskRunnable(sectionStore, 3, nodes);
            new r6.d(1, task).E(d7.a_2.b).z();
        }
        super.a(recyclerView, viewHolder);
    }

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
