/*
 * Span-size lookup that maps a global item position to its section adapter and the item's view
 * type there. It then divides the layout manager's span count by the size registered for that
 * pair; for example, span count 6 and size 3 give 2 spans.
 */
package ca.pelrafen.tvsupport.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.renderer.CompositeAdapter;

import kotlin.Triple;

public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public final CompositeAdapter<?> adapter;
    public final CompositeLayoutManager manager;

    public SpanSizeProvider(CompositeAdapter<?> adapter, CompositeLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final int getSpanSize(int offset) {
        CompositeAdapter<?> compositeAdapter = adapter;
        RecyclerView.Adapter<?> adapter = compositeAdapter.getAdapterForPosition(offset);
        if (adapter != null) {
            // Global position 12 in a section starting at 10 becomes local index 2.
            int localPosition = offset - compositeAdapter.getAdapterOffset(adapter);
            int spanIndex = adapter.getItemViewType(localPosition);
            CompositeLayoutManager layoutManager = manager;
            Triple<RecyclerView.Adapter<?>, Integer, Integer> entry = layoutManager.findSpanEntry(adapter, spanIndex);
            if (entry != null) {
                int mss = layoutManager.spanCount;
                int ss = (entry.getThird()).intValue();
                int r = mss / ss;
                return r;
            }
        }

        // A position with no section, or a view type with no registered size, gets 0 spans.
        return 0;
    }
}
