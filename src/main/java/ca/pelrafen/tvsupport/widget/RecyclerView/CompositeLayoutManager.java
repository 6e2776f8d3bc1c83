package ca.pelrafen.tvsupport.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.renderer.CompositeAdapter;

import g7.e_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import o7.j_2;

public final class CompositeLayoutManager extends GridLayoutManager {
    public final ArrayList<e_2<RecyclerView.e_2<?>, Integer, Integer>> spanEntries = new ArrayList<>();
    public int spanCount = 1;

    public CompositeLayoutManager(Context context, CompositeAdapter<?> adapter) {
        super();
        K = new SpanSizeProvider(adapter, this);
    }

    /**
     * Entries are keyed by adapter together with offset, and the first match wins.
     */
    public final e_2<RecyclerView.e_2<?>, Integer, Integer> findSpanEntry(RecyclerView.e_2<?> adapter, int offset) {
        for (e_2<RecyclerView.e_2<?>, Integer, Integer> e : spanEntries) {
            if (j_2.a(e.a, adapter) && (e.b).intValue() == offset) {
                return e;
            }
        }

        return null;
    }

    public final void updateSpanEntry(RecyclerView.e_2<?> adapter, int offset, int spanSize) {
        e_2<RecyclerView.e_2<?>, Integer, Integer> entry = findSpanEntry(adapter, offset);
        // An unchanged size leaves the list alone. A changed size replaces the old entry, so each
        // key holds at most one entry.
        if (entry != null && (entry.c).intValue() == spanSize) {
            // entry is already in list with same spanSize
        } else {
            if (entry != null) {
                spanEntries.remove(entry);
            }
            spanEntries.add(new e_2<RecyclerView.e_2<?>, Integer, Integer>(adapter, offset, spanSize));
        }

        // the span count is the product of all distinct span sizes
        ArrayList<Integer> values = new ArrayList<Integer>(h7.e_2.M0(this.spanEntries));
        for (e_2<RecyclerView.e_2<?>, Integer, Integer> item : this.spanEntries) {
            values.add((item.c).intValue());
        }
        // Duplicates are dropped, so sizes 2, 2 and 3 give 2 × 3 = 6 spans. With no entries the
        // count stays 1. Sizes must be positive, since a 0 makes the count 0.
        List<Integer> distinctSizes = h7.h_2.Z0(new LinkedHashSet<Integer>(values));

        int carry = 1;
        for (Integer number : distinctSizes) {
            carry *= (number).intValue();
        }

        spanCount = carry;
        C1(carry);
    }

    @Override
    public final View b0(View focused, int direction, RecyclerView.t_2 recycler, RecyclerView.y_2 state) {
        // When the default search finds nothing, null is returned without trying a move.
        if (super.b0(focused, direction, recycler, state) == null) { return null; }

        boolean foundNext = false;
        ViewGroup.LayoutParams params = focused.getLayoutParams();
        if (params instanceof RecyclerView.n_2) {
            final int position = RecyclerView.m_2.O(focused);

            final int lastPosition = F;
            // A step of ±1 moves within a row and ±lastPosition moves to the next row. Any other
            // direction leaves the offset at 0, so focus stays on the same position.
            int offset = 0;
            switch (this.p) {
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

            if (Math.abs(offset) == 1) {
                // For example, with lastPosition 4 and position 6, moving by -1 gives 6 % 4 - 1 =
                // 1, which is in range, so the target is 5. At position 4 the result is -1, so
                // focus stays on 4.
                final int horizontalPosition = position % lastPosition + offset;
                if (horizontalPosition >= 0 && horizontalPosition < lastPosition) { foundNext = true; }
            } else {
                final int verticalPosition = position + offset;
                if (verticalPosition >= 0 || verticalPosition < lastPosition) { foundNext = true; }
            }

            return t(foundNext ? position + offset : position);
        } else {
            return null;
        }
    }
}
