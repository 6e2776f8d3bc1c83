package ca.pelrafen.tvsupport.widget.RecyclerView;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.adapter.MovableListAdapter;
import app.adapter.VerticalSectionAdapter;

/**
 * J03: the grid keeps its section adapters ordered by their key, so each section's title
 * (position×10−5) comes right before the section (position×10), whatever order they are added in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeGridViewTest {

    private static VerticalSectionAdapter section(String key, int count) {
        VerticalSectionAdapter adapter = new VerticalSectionAdapter();
        adapter.key = key;
        adapter.count = count;
        return adapter;
    }

    @Test
    public void sectionAdaptersAreOrderedTitleThenSectionByPosition() {
        CompositeGridView grid = new CompositeGridView(RuntimeEnvironment.getApplication(), null);

        grid.addSectionAdapter(section("b", 2 * 10));
        grid.addSectionAdapter(section("title-a", 1 * 10 - 5));
        grid.addSectionAdapter(section("title-b", 2 * 10 - 5));
        grid.addSectionAdapter(section("a", 1 * 10));

        ArrayList<String> keys = new ArrayList<>();
        for (MovableListAdapter adapter : grid.getSectionAdapters()) {
            keys.add(adapter.key);
        }
        assertEquals("[title-a, a, title-b, b]", keys.toString());
    }
}
