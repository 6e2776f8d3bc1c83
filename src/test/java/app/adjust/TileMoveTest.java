/*
 * Drives the home screen through LauncherTestHome. Each test opens a tile's context menu and picks
 * a move entry. It then waits until both the stored tile labels of a section and the labels shown
 * on the grid reach the expected order. Sections start with the given app tiles followed by a "TV
 * Launcher" tile, and every check that depends on asynchronous work goes through waitFor.
 */
package app.adjust;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.dao;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.storedLabels;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.sidebar.BaseSidebarFragment;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import launcher.model.ShortcutEntity;
import com.launcher.thangmath.R;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J21–J23: moving a tile as the user does it from the tile's context menu on the home grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LauncherTestHome.FULL_HD_SCREEN)
public class TileMoveTest {

    @After
    public void tearDown() {
        // Resets the dependency-injection scopes and the database singleton so the next test
        // builds its home from scratch.
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** J21: "Move", an arrow key swaps the tile with its neighbour, centre stores the new order. */
    @Test
    public void moveSwapsWithNeighbourAndCentreStoresPositions() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha", "Beta", "Gamma");
        // A tile's name holds its section uuid, which the label helpers take.
        String section = home.tile("Alpha").name;
        assertEquals(List.of("Alpha", "Beta", "Gamma", "TV Launcher"), storedLabels(section));

        BaseSidebarFragment menu = home.openMenu("Alpha");
        LauncherTestHome.click(menu, R.string.application_menu_move);
        // The home must be in its move state before keys are sent.
        waitFor(() -> "state-move".equals(home.state()));

        View alpha = home.tileView("Alpha");
        // The tile row takes keys once its own animations have ended.
        RecyclerView row = (RecyclerView) alpha.getParent();
        waitFor(() -> !row.hasPendingAdapterUpdates() && !row.getItemAnimator().isRunning());
        // In move state a right focus search swaps the tile with its right neighbour and keeps
        // focus on it, so the search returns the tile's own view.
        assertEquals(alpha, alpha.focusSearch(View.FOCUS_RIGHT));
        // Centre ends the move. The order Beta, Alpha, Gamma must then be stored and, once the
        // state is back to default, shown.
        home.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        waitFor(() -> List.of("Beta", "Alpha", "Gamma", "TV Launcher").equals(storedLabels(section)));
        waitFor(() -> "state-default".equals(home.state())
                && List.of("Beta", "Alpha", "Gamma", "TV Launcher").equals(home.shownLabels(section)));
    }

    /** J21 for a shortcut tile: its "Move" (kind 16) moves it the same way. */
    @Test
    public void shortcutMoveSwapsWithNeighbour() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha");
        String section = home.tile("Alpha").name;
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.name = section;
        shortcut.uri = "https://example.org/news";
        shortcut.packageName = "org.example.alpha";
        shortcut.shortcutTitle = "News";
        read(() -> {
            dao().insertTileInSection(shortcut);
            return null;
        });
        // The row must show the shortcut's tile before its menu can be opened.
        waitFor(() -> home.tileView("News") != null);
        // The inserted shortcut has no position, so it is placed after Alpha and TV Launcher.
        assertEquals(List.of("Alpha", "TV Launcher", "News"), storedLabels(section));

        LauncherTestHome.click(home.openMenu("News"), R.string.application_menu_move);
        waitFor(() -> "state-move".equals(home.state()));
        View news = home.tileView("News");
        RecyclerView row = (RecyclerView) news.getParent();
        waitFor(() -> !row.hasPendingAdapterUpdates() && !row.getItemAnimator().isRunning());
        // A left focus search swaps News with TV Launcher, its left neighbour.
        assertEquals(news, news.focusSearch(View.FOCUS_LEFT));
        // Back ends the move here, and the swapped order is still stored.
        home.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        waitFor(() -> List.of("Alpha", "News", "TV Launcher").equals(storedLabels(section)));
    }

    /** J22: "Move to section" lists the other app section; picking it moves the tile there. */
    @Test
    public void moveToSectionPutsTheTileInThePickedSection() throws Exception {
        read(() -> {
            // Added with type 2 before the home starts, so Games is a second app section the
            // picker can list.
            dao().addSection("Games", 2);
            return null;
        });
        LauncherTestHome home = LauncherTestHome.startHome("Alpha", "Beta");
        String from = home.tile("Alpha").name;
        String games = read(() -> {
            for (launcher.model.Section s : dao().getAllSections()) {
                if ("Games".equals(s.title)) return s.uuid;
            }
            return null;
        });

        LauncherTestHome.click(home.openMenu("Alpha"), R.string.application_menu_move_to_section);
        BaseSidebarFragment picker = home.page(app.launcher.menu.SectionPickerFragment.class);
        // The picker fills its list asynchronously; clicking before it has items would find no
        // Games row.
        waitFor(() -> picker.getAdapter().getItemCount() > 0);
        LauncherTestHome.click(picker, "Games");

        waitFor(() -> List.of("Alpha").equals(storedLabels(games)));
        // Alpha has left its section, so the remaining tiles keep their order without it.
        assertEquals(List.of("Beta", "TV Launcher"), storedLabels(from));
        waitFor(() -> List.of("Alpha").equals(home.shownLabels(games))
                && List.of("Beta", "TV Launcher").equals(home.shownLabels(from)));
    }

    /** J23: "Move to folder" lists the section's folders; picking one moves the tile into it. */
    @Test
    public void moveToFolderPutsTheTileInTheFolder() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha", "Beta");
        String section = home.tile("Alpha").name;
        read(() -> {
            // Adds a folder tile named Games at place 0 of Alpha's section, with no password.
            dao().addTile("Games", null, section, 0);
            return null;
        });
        waitFor(() -> home.tileView("Games") != null);
        // The folder keeps its own tiles in the section named by containerSectionUuid, which is
        // where Alpha must land.
        String inner = ((launcher.model.Folder) home.tile("Games")).containerSectionUuid;

        LauncherTestHome.click(home.openMenu("Alpha"), R.string.application_menu_move_to_folder);
        BaseSidebarFragment picker = home.page(app.launcher.menu.FolderPickerFragment.class);
        waitFor(() -> picker.getAdapter().getItemCount() > 0);
        LauncherTestHome.click(picker, "Games");

        waitFor(() -> List.of("Alpha").equals(storedLabels(inner)));
        // The folder stays first and Alpha is gone from the outer section.
        assertEquals(List.of("Games", "Beta", "TV Launcher"), storedLabels(section));
        waitFor(() -> List.of("Games", "Beta", "TV Launcher").equals(home.shownLabels(section)));
    }
}
