/*
 * Exercises section management on the launcher home from end to end. It opens menus from the News
 * tile and drives the manage-sections dialog, the add and confirm dialogs and the section settings
 * dialog with clicks and D-pad keys. Each step is checked both in the Room sections table and on
 * screen. Stored sections are read through the DAO, filtered, sorted by position and looked up by
 * predicate or uuid; because those reads declare Exception, the waitFor lambdas rethrow failures
 * as RuntimeException. Toothpick and the database singleton are reset after each test.
 */
package app.section;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.click;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.clickNamed;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.settle;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.database.launcher.LauncherDaoImpl;
import app.diff.ManageSectionsDialog;
import app.dialogs.AddSectionDialog;
import app.adapter.MovableListAdapter;
import app.dialog2.InputStringDialog;
import app.items.GridSize;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.SectionMenuFragment;
import app.launcher.menu.SectionsMenuFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.section.dialog.SectionSettingsDialogFragment;
import androidx.fragment.app.Fragment;
import app.sections.SectionViewHolder;
import app.sections.add.AddSectionHolder;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import com.launcher.thangmath.R;
import launcher.model.Section;
import toothpick.Toothpick;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J48/J49: sections managed and configured through the menus the user opens on the home. */
@RunWith(RobolectricTestRunner.class)
public class SectionJobsTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** Sections as stored, ordered by position (read off the main thread, as Room requires). */
    static List<Section> stored() throws Exception {
        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(RuntimeEnvironment.getApplication()).getSectionDao();
        List<Section> sections = new ArrayList<>(read(dao::getAllSections));
        // Sections of type 3 are dropped from every stored list, so the sizes and indexes below
        // count only the other types.
        sections.removeIf(section -> section.type == 3);
        // Sorting by position makes a list index equal to a place in the section order, which is
        // how the new section is found at index before.
        sections.sort((a, b) -> Integer.compare(a.position, b.position));
        return sections;
    }

    /**
     * Returns the first stored section, in position order, that the predicate accepts, or null if
     * none does.
     */
    static Section stored(Predicate<Section> which) throws Exception {
        for (Section section : stored()) {
            if (which.test(section)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Only the child views currently attached to the list are scanned, so a row that is not laid
     * out gives null; callers therefore wait until it appears.
     */
    private static SectionViewHolder row(ManageSectionsDialog dialog, String uuid) {
        RecyclerView list = dialog.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // The holder's item is cast to Section and matched by uuid.
            if (holder instanceof SectionViewHolder && ((Section) ((SectionViewHolder) holder).item).uuid.equals(uuid)) {
                return (SectionViewHolder) holder;
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder addRow(ManageSectionsDialog dialog) {
        RecyclerView list = dialog.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AddSectionHolder) {
                return holder;
            }
        }
        return null;
    }

    /** Focuses the row's button and presses OK on the row, as the dialog reads the focused button. */
    private static void press(SectionViewHolder row, View button) throws InterruptedException {
        button.requestFocus();
        row.itemView.performClick();
        settle();
    }

    @Test
    public void manageSectionsAddsMovesAndRemovesASection() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ApplicationMenuFragment menu = home.menuKey(home.tileView("News"), ApplicationMenuFragment.class);
        click(menu, home.text(R.string.manage_sections));
        // A one-element array lets the lambda pass the found fragment out, because captured locals
        // must be effectively final.
        ManageSectionsDialog[] shown = new ManageSectionsDialog[1];
        waitFor(() -> (shown[0] = (ManageSectionsDialog) home.activity.getSupportFragmentManager()
                .findFragmentByTag("folder-dialog-manage-sections")) != null && addRow(shown[0]) != null);
        ManageSectionsDialog dialog = shown[0];
        assertNotNull("manage sections is shown with its add row", addRow(dialog));
        // The count before adding tells where the new section must land: last in the list, at
        // index before.
        int before = stored().size();

        // Add: the add row opens the title dialog; applying it stores a new application section.
        addRow(dialog).itemView.performClick();
        settle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof AddSectionDialog);
        ((EditText) latest.findViewById(R.id.title_edit_text)).setText("Games");
        ((Button) latest.findViewById(R.id.apply_button)).performClick();
        Section[] added = new Section[1];
        waitFor(() -> {
            try {
                return (added[0] = stored(s -> "Games".equals(s.title))) != null && row(dialog, added[0].uuid) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertNotNull("the new section is stored", added[0]);
        assertEquals(2, added[0].type);
        assertEquals(before + 1, stored().size());
        // With before sections already stored, the appended section sits at index before.
        assertEquals(added[0].uuid, stored().get(before).uuid);

        // Reorder: the move button enters the move state, UP moves the row, OK saves the order.
        SectionViewHolder row = row(dialog, added[0].uuid);
        press(row, row.moveButton);
        // The keys go to the dialog's window. For example, with before = 4 the new section moves
        // from index 4 to index 3, which is the before - 1 that the wait checks.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> {
            try {
                return stored().get(before - 1).uuid.equals(added[0].uuid);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("the section moved up one place", added[0].uuid, stored().get(before - 1).uuid);

        // Remove: the remove button asks for confirmation; confirming deletes the section.
        waitFor(() -> row(dialog, added[0].uuid) != null);
        row = row(dialog, added[0].uuid);
        press(row, row.removeButton);
        latest = ShadowDialog.getLatestDialog();
        // The confirmation is the ManageSectionsDialog from app.dialogs, a different class from
        // the app.diff dialog under test, hence the full name.
        assertTrue(latest instanceof app.dialogs.ManageSectionsDialog);
        ((app.dialogs.ManageSectionsDialog) latest).binding.positiveButton.performClick();
        waitFor(() -> {
            try {
                return stored(s -> s.uuid.equals(added[0].uuid)) == null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertNull("the section is gone", stored(s -> s.uuid.equals(added[0].uuid)));
        // The count is back to its starting value, so no other section went with it.
        assertEquals(before, stored().size());
    }

    @Test
    public void sectionSettingsRenameAndHideTitleReachTheDatabaseAndTheGrid() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        // The settings are opened for the first type 2 section in position order.
        Section apps = stored(s -> s.type == 2);
        click(home.menuKey(home.tileView("News"), ApplicationMenuFragment.class), home.text(R.string.launcher_menu));
        click(home.page(SettingsMenuFragment.class), home.text(R.string.launcher_menu_sections));
        // A section without a title is listed under the default application section title, so that
        // string is what gets clicked.
        String label = apps.title != null ? apps.title : home.text(R.string.application_section_title);
        click(home.page(SectionsMenuFragment.class), label);

        SectionSettingsDialogFragment[] shown = new SectionSettingsDialogFragment[1];
        SectionMenuFragment[] menu = new SectionMenuFragment[1];
        waitFor(() -> {
            // Every pass rechecks all fragments; the menu page is accepted only once its adapter
            // has items, so later clicks do not land on an empty list.
            for (Fragment fragment : home.activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SectionSettingsDialogFragment) {
                    shown[0] = (SectionSettingsDialogFragment) fragment;
                    Fragment page = fragment.getChildFragmentManager().findFragmentById(R.id.menu_content);
                    menu[0] = page instanceof SectionMenuFragment && !((SectionMenuFragment) page).getAdapter().items.isEmpty()
                            ? (SectionMenuFragment) page : null;
                }
            }
            return menu[0] != null;
        });
        assertNotNull("the section's settings dialog is shown", shown[0]);
        assertNotNull("with the section's menu", menu[0]);
        // The dialog's arguments carry the uuid of the section it edits.
        assertEquals(apps.uuid, shown[0].requireArguments().getString("arg-section-uuid"));

        // Change title: the input dialog's new title is stored and shown on the grid.
        clickNamed(menu[0], "section_menu_change_title");
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof InputStringDialog);
        ((InputStringDialog) latest).binding.inputView.setText("Favourites");
        ((Button) latest.findViewById(R.id.apply_button)).performClick();
        waitFor(() -> "Favourites".equals(storedTitle(apps.uuid)));
        assertEquals("Favourites", storedTitle(apps.uuid));

        // Show title: the switch turns the section's title off.
        waitFor(() -> menu[0].getAdapter().items.size() > 0);
        clickNamed(menu[0], "section_menu_show_title");
        waitFor(() -> !stored(apps.uuid).showTitle);
        assertFalse(stored(apps.uuid).showTitle);

        // Closing the dialog puts the grid back, with the section under its new title.
        shown[0].dismiss();
        // gridTitle returns null until the title adapter holds an item, so the wait tests for null
        // before comparing.
        waitFor(() -> gridTitle(home, apps.uuid) != null && "Favourites".equals(gridTitle(home, apps.uuid)));
        assertEquals("Favourites", gridTitle(home, apps.uuid));
    }

    /**
     * Returns the title of the stored section with this uuid, or null if no such section is
     * stored.
     */
    static String storedTitle(String uuid) {
        Section section = stored(uuid);
        return section == null ? null : section.title;
    }

    /**
     * Checked exceptions from the lookup are rethrown unchecked, so this can be called inside
     * waitFor lambdas.
     */
    static Section stored(String uuid) {
        try {
            return stored(s -> s.uuid.equals(uuid));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The title the grid shows above the section (its title adapter's item). */
    static String gridTitle(LauncherTestHome home, String uuid) {
        // Walks the composite adapter's child adapters, casting each one to MovableListAdapter;
        // the title adapter of a section is keyed "title-" followed by its uuid.
        for (RecyclerView.Adapter<?> adapter : home.grid.getGridView().getCompositeAdapter().getItems()) {
            MovableListAdapter section = (MovableListAdapter) adapter;
            if (("title-" + uuid).equals(section.key) && !section.items.isEmpty()) {
                // The first item of that adapter is a GridSize that holds the title shown.
                return ((GridSize) section.items.get(0)).title;
            }
        }
        return null;
    }

    /**
     * J49: rows and height saved for a section (as its menu saves them when it closes) reshape the
     * section's row on the home at the grid's next read: 2 rows of 300 pixels.
     */
    @Test
    public void savedRowsAndHeightReshapeTheSectionsRow() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        // The tile's parent is the section row, and its height is what the test checks.
        View row = (View) home.tileView("News").getParent();
        Section apps = home.appSection();
        apps.rows = 2;
        apps.itemHeight = 300;

        // Runs on the IO helper and blocks until the save completes, so the wait below starts with
        // the layout already stored.
        LauncherTestHome.onIo(() -> LauncherTestHome.store().observeSectionLayout(apps).blockingAwait());

        // The expected height is rows times item height: 2 x 300 = 600 pixels.
        waitFor("the row is 2 x 300 pixels high", () -> row.getHeight() == 600);
    }
}
