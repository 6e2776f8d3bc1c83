package app.renderer;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

import app.adapter.MovableListAdapter;

/**
 * Orders the section adapters of the grid by their ordering key ({@link MovableListAdapter#count}):
 * a section at position p has key p×10 and its title p×10−5, so each title comes right before its
 * section. Adapters without a key sort first; equal keys keep their order.
 */
public class AdapterComparator<A extends RecyclerView.Adapter<?>> implements Comparator<A> {
    public static int orderOf(RecyclerView.Adapter<?> adapter) {
        return adapter instanceof MovableListAdapter ? ((MovableListAdapter) adapter).count : Integer.MIN_VALUE;
    }

    @Override
    public int compare(A first, A second) {
        return Integer.compare(orderOf(first), orderOf(second));
    }
}
