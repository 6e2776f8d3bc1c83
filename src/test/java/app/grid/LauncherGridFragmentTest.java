/*
 * Robolectric tests that start the launcher home on a full-HD screen through the test helper and
 * inspect its grid. The first test rebuilds the expected adapter keys from the stored sections,
 * sorted by position with type 3 skipped, and compares them with the grid's composite adapter. It
 * then adds two sections, moves a tile on the IO runner, hides one section and waits for the grid
 * to follow. The second test makes the widget section a vertical 3-by-8 layout and checks that a
 * section added afterwards still gets an adapter. Teardown clears the Toothpick scopes and the
 * database singleton.
 */
package app.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovableListAdapter;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import toothpick.Toothpick;

import java.util.ArrayList;
import java.util.List;

import launcher.model.Section;
import launcher.model.Tile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import relation.TileSectionRecord;

/**
 * J02/J03 through the program's own start: once the home is shown, the grid lists every visible
 * section as its title adapter followed by its own adapter, in the sections' position order (titles
 * take position*10-5, sections position*10). After a tile moved into another section and a section
 * was then hidden, the grid still shows the remaining sections and tiles (the row lists of its
 * sections share its pool of holders).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LauncherTestHome.FULL_HD_SCREEN)
public class LauncherGridFragmentTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    @Test
    public void titleAndSectionAdaptersFollowSectionPositions() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha Radio", "Zebra TV");
        LauncherGridFragment grid = home.grid;
        assertNotNull("the home shows the grid", grid);
        assertNotNull("the grid got its sections", grid.getSections());

        List<TileSectionRecord> sections = new ArrayList<>(grid.getSections());
        assertFalse(sections.isEmpty());
        // Sorted by position, the order in which the grid is expected to show them.
        sections.sort((a, b) -> Integer.compare(a.position, b.position));
        List<String> expected = new ArrayList<>();
        for (Section section : sections) {
            // Type 3 sections get no adapters. Every other section adds "title-<uuid>" before its
            // own uuid, so sections A and B at positions 1 and 2 give title-A, A, title-B, B.
            if (section.type != 3) {
                expected.add("title-" + section.uuid);
                expected.add(section.uuid);
            }
        }
        List<String> shown = new ArrayList<>();
        for (RecyclerView.Adapter<?> adapter : grid.getGridView().getCompositeAdapter().getItems()) {
            // Each adapter in the composite is a MovableListAdapter, and its key is compared with
            // the expected list.
            shown.add(((MovableListAdapter) adapter).key);
        }
        assertEquals(expected, shown);

        home.addAppSection("Kids Corner");
        home.addAppSection("Empty Shelf");
        Section kids = stored("Kids Corner");
        Section empty = stored("Empty Shelf");
        Tile zebra = home.tile("Zebra TV");
        // The move runs on the helper's IO runner, so the next line polls until the grid shows the
        // change.
        LauncherTestHome.onIo(() -> LauncherTestHome.store().moveTile(zebra, kids.uuid, 0));
        LauncherTestHome.waitFor("Zebra TV is in Kids Corner", () -> home.shownLabels(kids.uuid).contains("Zebra TV"));
        // The section is hidden by clearing visible and storing its layout; blockingAwait returns
        // once the store completes.
        empty.visible = false;
        LauncherTestHome.store().observeSectionLayout(empty).blockingAwait();
        // The hidden section's adapter disappearing from the grid shows that the hide reached the
        // UI.
        LauncherTestHome.waitFor("Empty Shelf leaves the grid", () -> grid.getRecyclerView().findSectionAdapter(empty.uuid) == null);
        // Lets pending UI work finish before the labels are read.
        LauncherTestHome.settle();
        // Zebra TV is now the only tile in Kids Corner, and the app section still holds Alpha
        // Radio, so the other sections' rows survive the hide.
        assertEquals(List.of("Zebra TV"), home.shownLabels(kids.uuid));
        assertTrue(home.shownLabels(home.appSection().uuid).contains("Alpha Radio"));
        assertNotNull(home.tileView("Zebra TV"));
        assertNotNull(home.tileView("Alpha Radio"));
    }

    @Test
    public void aVerticalWidgetSectionWithMoreSlotsThanWidgetsLetsLaterSectionsShow() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha Radio");
        Section widgets = null;
        for (Section section : LauncherTestHome.read(() -> LauncherTestHome.dao().getAllSections())) {
            // If several sections have type 1, the loop keeps the last one found.
            if (section.type == 1) {
                widgets = section;
            }
        }
        assertNotNull("the home has a widget section", widgets);
        // Three rows by eight columns in vertical orientation gives more slots than the home has
        // widgets.
        widgets.orientation = Section.Orientation.VERTICAL;
        widgets.rows = 3;
        widgets.columns = 8;
        LauncherTestHome.store().observeSectionLayout(widgets).blockingAwait();

        home.addAppSection("Kids Corner");
        // A section added after the enlarged widget section must still get its own adapter in the
        // grid.
        assertNotNull(home.grid.getRecyclerView().findSectionAdapter(stored("Kids Corner").uuid));
    }

    /**
     * Reads all sections from the database and returns the first with this title; the test fails
     * if none has it.
     */
    private static Section stored(String title) {
        for (Section section : LauncherTestHome.read(() -> LauncherTestHome.dao().getAllSections())) {
            if (title.equals(section.title)) {
                return section;
            }
        }
        throw new AssertionError("no section " + title);
    }
}
