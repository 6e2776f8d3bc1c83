/*
 * Grid layout manager whose span count is derived from span sizes registered per section adapter.
 * updateSpanEntry stores one (adapter, key, size) entry per adapter and key, where
 * SpanSizeProvider looks up the key by item view type. It sets the span count to the product of
 * all distinct sizes, so every size divides it evenly, and SpanSizeProvider then gives each item
 * spanCount / size spans. When focus search fails, the next view is chosen by stepping one
 * position within a row or a whole row of spanCount positions.
 */
package ca.pelrafen.tvsupport.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.renderer.CompositeAdapter;

import kotlin.Triple;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeLayoutManager extends GridLayoutManager {
    public final ArrayList<Triple<RecyclerView.Adapter<?>, Integer, Integer>> spanEntries = new ArrayList<>();
    /**
     * Mirror of the span count last set here, read by SpanSizeProvider; 1 matches the count passed
     * to the superclass.
     */
    public int spanCount = 1;

    public CompositeLayoutManager(Context context, CompositeAdapter<?> adapter) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeProvider(adapter, this));
    }

    public final Triple<RecyclerView.Adapter<?>, Integer, Integer> findSpanEntry(RecyclerView.Adapter<?> adapter, int offset) {
        for (Triple<RecyclerView.Adapter<?>, Integer, Integer> e : spanEntries) {
            if (Intrinsics.areEqual(e.getFirst(), adapter) && (e.getSecond()).intValue() == offset) {
                return e;
            }
        }

        return null;
    }

    public final void updateSpanEntry(RecyclerView.Adapter<?> adapter, int offset, int spanSize) {
        Triple<RecyclerView.Adapter<?>, Integer, Integer> entry = findSpanEntry(adapter, offset);
        // An entry with the same size is left alone and one with a different size is replaced, so
        // this method never adds a second entry for the same adapter and key.
        if (entry != null && (entry.getThird()).intValue() == spanSize) {
            // entry is already in list with same spanSize
        } else {
            if (entry != null) {
                spanEntries.remove(entry);
            }
            spanEntries.add(new Triple<RecyclerView.Adapter<?>, Integer, Integer>(adapter, offset, spanSize));
        }

        // the span count is the product of all distinct span sizes
        ArrayList<Integer> values = new ArrayList<Integer>(this.spanEntries.size());
        for (Triple<RecyclerView.Adapter<?>, Integer, Integer> item : this.spanEntries) {
            values.add((item.getThird()).intValue());
        }
        // LinkedHashSet drops duplicate sizes. Example: sizes 2, 3 and 2 give distinct sizes 2 and
        // 3, so the span count is 6, and items of size 2 and 3 take 3 and 2 spans, half and a
        // third of a row. Sizes must be positive, since GridLayoutManager rejects a span count
        // below 1.
        List<Integer> distinctSizes = new ArrayList<Integer>(new LinkedHashSet<Integer>(values));

        int carry = 1;
        for (Integer number : distinctSizes) {
            carry *= (number).intValue();
        }

        spanCount = carry;
        setSpanCount(carry);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (super.onFocusSearchFailed(focused, direction, recycler, state) == null) { return null; }

        boolean foundNext = false;
        ViewGroup.LayoutParams params = focused.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            final int position = getPosition(focused);

            final int lastPosition = getSpanCount();
            int offset = 0;
            // In vertical orientation, left and right move one position and up and down move a
            // full row of spanCount; horizontal orientation swaps the two, and any other direction
            // leaves offset 0.
            switch (getOrientation()) {
                case RecyclerView.VERTICAL:
                    if (direction == View.FOCUS_LEFT) {
                        offset = -1;
                    } else if (direction == View.FOCUS_UP) {
                        offset = -lastPosition;
                    } else if (direction == View.FOCUS_RIGHT) {
                        offset = 1;
                    } else if (direction == View.FOCUS_DOWN) {
                        offset = lastPosition;
                    }
                    break;
                case RecyclerView.HORIZONTAL:
                    if (direction == View.FOCUS_LEFT) {
                        offset = -lastPosition;
                    } else if (direction == View.FOCUS_UP) {
                        offset = -1;
                    } else if (direction == View.FOCUS_RIGHT) {
                        offset = lastPosition;
                    } else if (direction == View.FOCUS_DOWN) {
                        offset = 1;
                    }
                    break;
            }

            // A one-step move must stay in the same row. Example with spanCount 6: position 8
            // moving right gives 8 % 6 + 1 = 3, inside the row, so the result is position 9.
            // Position 11 gives 6, outside the row, so the focused position 11 is returned. A row
            // move goes to position + offset, so 8 moving down goes to 14.
            if (Math.abs(offset) == 1) {
                final int horizontalPosition = position % lastPosition + offset;
                if (horizontalPosition >= 0 && horizontalPosition < lastPosition) { foundNext = true; }
            } else {
                final int verticalPosition = position + offset;
                if (verticalPosition >= 0 || verticalPosition < lastPosition) { foundNext = true; }
            }

            return findViewByPosition(foundNext ? position + offset : position);
        } else {
            return null;
        }
    }
}
