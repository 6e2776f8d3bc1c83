package app.renderer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One RecyclerView adapter made of several section adapters shown one after the other, in the
 * order of {@link #adapters}. Positions, view types and change notifications of every section
 * adapter are translated to and from the combined list.
 */
public class CompositeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ArrayList<RecyclerView.Adapter<VH>> adapters = new ArrayList<>();
    public RecyclerView recyclerView;
    /** The observer registered on each section adapter. */
    public final HashMap<RecyclerView.Adapter<VH>, RecyclerView.AdapterDataObserver> observers = new HashMap<>();

    /** Global view type (see {@link #typeIndex}) -> [section adapter, its own view type]. */
    private final ArrayList<Object[]> viewTypes = new ArrayList<>();

    /**
     * Turns an index of {@link #viewTypes} into a global view type and back: -2, -3, ... (-1 is
     * RecyclerView's invalid type). The row lists of horizontal sections share this grid's
     * RecycledViewPool and use their items' own view types (1, 2, 101, ...), which are never negative,
     * so a holder of the grid is never handed to a row list, nor the other way round.
     */
    private static int typeIndex(int value) {
        return -2 - value;
    }

    /** The section adapters in display order. */
    public final List<RecyclerView.Adapter<VH>> getItems() {
        return adapters;
    }

    public final void submitItems(ArrayList<RecyclerView.Adapter<VH>> items) {
        setAdapters(items);
    }

    /**
     * Replaces the section adapters. Adapters that stay keep their observer; removed ones are
     * detached.
     */
    public void setAdapters(ArrayList<RecyclerView.Adapter<VH>> newAdapters) {
        for (RecyclerView.Adapter<VH> old : new ArrayList<>(observers.keySet())) {
            if (!newAdapters.contains(old)) {
                old.unregisterAdapterDataObserver(observers.remove(old));
                if (recyclerView != null) {
                    old.onDetachedFromRecyclerView(recyclerView);
                }
            }
        }
        adapters = newAdapters;
        for (RecyclerView.Adapter<VH> adapter : newAdapters) {
            if (!observers.containsKey(adapter)) {
                RecyclerView.AdapterDataObserver observer = new SectionObserver(adapter);
                adapter.registerAdapterDataObserver(observer);
                observers.put(adapter, observer);
                if (recyclerView != null) {
                    adapter.onAttachedToRecyclerView(recyclerView);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Position of the adapter's first item in the combined list, or -1 if it is not here. */
    public final int getAdapterOffset(RecyclerView.Adapter<?> adapter) {
        int offset = 0;
        for (RecyclerView.Adapter<VH> section : adapters) {
            if (section == adapter) {
                return offset;
            }
            offset += section.getItemCount();
        }
        return -1;
    }

    public final int getStartPosition(RecyclerView.Adapter<?> adapter) {
        return getAdapterOffset(adapter);
    }

    /** The section adapter that shows the given combined position, or null. */
    public final RecyclerView.Adapter<VH> getAdapterForPosition(int position) {
        if (position < 0) {
            return null;
        }
        int offset = 0;
        for (RecyclerView.Adapter<VH> section : adapters) {
            int count = section.getItemCount();
            if (position < offset + count) {
                return section;
            }
            offset += count;
        }
        return null;
    }

    public final RecyclerView.Adapter<VH> findAdapter(int position) {
        return getAdapterForPosition(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter<VH> section : adapters) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        RecyclerView.Adapter<VH> section = getAdapterForPosition(position);
        int localType = section.getItemViewType(position - getAdapterOffset(section));
        for (int i = 0; i < viewTypes.size(); i++) {
            Object[] entry = viewTypes.get(i);
            if (entry[0] == section && (Integer) entry[1] == localType) {
                return typeIndex(i);
            }
        }
        viewTypes.add(new Object[]{section, localType});
        return typeIndex(viewTypes.size() - 1);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object[] entry = viewTypes.get(typeIndex(viewType));
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<VH> section = (RecyclerView.Adapter<VH>) entry[0];
        return section.onCreateViewHolder(parent, (Integer) entry[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        RecyclerView.Adapter<VH> section = getAdapterForPosition(position);
        section.onBindViewHolder(holder, position - getAdapterOffset(section));
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.Adapter<VH> ownerOf(VH holder) {
        int type = typeIndex(holder.getItemViewType());
        if (type < 0 || type >= viewTypes.size()) {
            return null;
        }
        return (RecyclerView.Adapter<VH>) viewTypes.get(type)[0];
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        RecyclerView.Adapter<VH> section = ownerOf(holder);
        if (section != null) {
            section.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        RecyclerView.Adapter<VH> section = ownerOf(holder);
        if (section != null) {
            section.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        RecyclerView.Adapter<VH> section = ownerOf(holder);
        if (section != null) {
            section.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        for (RecyclerView.Adapter<VH> section : adapters) {
            section.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        for (RecyclerView.Adapter<VH> section : adapters) {
            section.onDetachedFromRecyclerView(recyclerView);
        }
        this.recyclerView = null;
    }

    /** Forwards a section adapter's change notifications, shifted by the section's offset. */
    private final class SectionObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<VH> section;

        SectionObserver(RecyclerView.Adapter<VH> section) {
            this.section = section;
        }

        private int offset() {
            return getAdapterOffset(section);
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            int offset = offset();
            if (offset >= 0) notifyItemRangeChanged(offset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            int offset = offset();
            if (offset >= 0) notifyItemRangeChanged(offset + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            int offset = offset();
            if (offset >= 0) notifyItemRangeInserted(offset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int offset = offset();
            if (offset >= 0) notifyItemRangeRemoved(offset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = offset();
            if (offset >= 0) {
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
                }
            }
        }
    }
}
