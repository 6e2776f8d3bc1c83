/*
 * Builds a SectionalGridView with two VerticalSectionAdapter sections and checks
 * getPositionInSection for grid positions inside each section, before it, past its end, and for an
 * unknown key.
 */
package ca.pelrafen.tvsupport.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.adapter.VerticalSectionAdapter;
import app.renderer.ItemNode;

/**
 * J03/J08: a grid position maps to an index inside its section only when it falls in that
 * section; positions of the sections before it or after its end give -1.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionalGridViewTest {

    private static final class Item implements ItemNode {
        @Override
        public int getViewType() {
            // All test items share one view type; only how many items a section holds matters
            // here.
            return 1;
        }
    }

    private static VerticalSectionAdapter section(String key, int count, int items) {
        VerticalSectionAdapter adapter = new VerticalSectionAdapter();
        adapter.key = key;
        adapter.count = count;
        ArrayList<ItemNode> list = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            list.add(new Item());
        }
        // updateItems gives the section its length, which decides where the next section starts in
        // the grid.
        adapter.updateItems(list);
        return adapter;
    }

    @Test
    public void positionInSectionCountsFromTheSectionStart() {
        SectionalGridView grid = new SectionalGridView(RuntimeEnvironment.getApplication(), null);
        grid.addSectionAdapter(section("first", 10, 10));
        grid.addSectionAdapter(section("second", 20, 5));

        // first occupies grid positions 0 to 9 and second occupies 10 to 14. So 12 is index 2 in
        // second, 15 is past second's end, and 9 belongs to first.
        assertEquals(2, grid.getPositionInSection("second", 12));
        assertEquals(-1, grid.getPositionInSection("second", 15));
        assertEquals(-1, grid.getPositionInSection("second", 9));
        assertEquals(9, grid.getPositionInSection("first", 9));
        // An unknown key also gives -1 instead of throwing.
        assertEquals(-1, grid.getPositionInSection("missing", 0));
    }
}
