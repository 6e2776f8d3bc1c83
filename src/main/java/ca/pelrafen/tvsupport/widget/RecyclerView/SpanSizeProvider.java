package ca.pelrafen.tvsupport.widget.RecyclerView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.renderer.CompositeAdapter;

import g7.e_2;

public final class SpanSizeProvider extends GridLayoutManager.c_2 {
    public final CompositeAdapter<?> adapter;
    public final CompositeLayoutManager manager;

    public SpanSizeProvider(CompositeAdapter<?> adapter, CompositeLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public final int c(int offset) {
        CompositeAdapter<?> compositeAdapter = adapter;
        // Positions that belong to no section get span size 0.
        RecyclerView.e_2<?> adapter = compositeAdapter.getAdapterForPosition(offset);
        if (adapter != null) {
            // The global position is made local to its section. The section's result for that
            // local position is the key that updateSpanEntry stored.
            int localPosition = offset - compositeAdapter.getAdapterOffset(adapter);
            int spanIndex = adapter.b(localPosition);
            CompositeLayoutManager layoutManager = manager;
            e_2<RecyclerView.e_2<?>, Integer, Integer> entry = layoutManager.findSpanEntry(adapter, spanIndex);
            if (entry != null) {
                int mss = layoutManager.spanCount;
                int ss = (entry.c).intValue();
                // For example, 6 total spans with an entry of 2 gives 3 spans per item, so 2 items
                // fill a row. An entry of 0 would make this division throw ArithmeticException.
                int r = mss / ss;
                return r;
            }
        }

        return 0;
    }
}
