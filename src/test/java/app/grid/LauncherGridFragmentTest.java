package app.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovableListAdapter;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import toothpick.Toothpick;

import java.util.ArrayList;
import java.util.List;

import launcher.model.Section;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import relation.TileSectionRecord;

/**
 * J02/J03 through the program's own start: once the home is shown, the grid lists every visible
 * section as its title adapter followed by its own adapter, in the sections' position order (titles
 * take position*10-5, sections position*10).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherGridFragmentTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void titleAndSectionAdaptersFollowSectionPositions() throws Exception {
        LauncherGridFragment grid = LauncherTestHome.startHome("News").grid;
        assertNotNull("the home shows the grid", grid);
        assertNotNull("the grid got its sections", grid.getSections());

        List<TileSectionRecord> sections = new ArrayList<>(grid.getSections());
        assertFalse(sections.isEmpty());
        sections.sort((a, b) -> Integer.compare(a.position, b.position));
        List<String> expected = new ArrayList<>();
        for (Section section : sections) {
            if (section.type != 3) {
                expected.add("title-" + section.uuid);
                expected.add(section.uuid);
            }
        }
        List<String> shown = new ArrayList<>();
        for (RecyclerView.Adapter<?> adapter : grid.getGridView().getCompositeAdapter().getItems()) {
            shown.add(((MovableListAdapter) adapter).key);
        }
        assertEquals(expected, shown);
    }
}
