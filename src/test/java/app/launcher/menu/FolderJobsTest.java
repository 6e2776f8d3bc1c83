/*
 * Robolectric tests that create and delete a folder through the home's tile menus, then check both
 * the database and the grid. Each test starts a home with two apps and acts through the menu and
 * the dialog it opens. It then waits for the stored labels and the shown labels of the apps'
 * section to reach the expected order, since neither is updated by the time the click returns.
 * Teardown resets the Toothpick scopes and drops the database singleton between tests.
 */
package app.launcher.menu;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.dao;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.storedLabels;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import app.dialogs.CreateFolderDialog;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import com.launcher.thangmath.R;
import launcher.model.Folder;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J24/J25: creating and deleting a folder from the tile menus of the home grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LauncherTestHome.FULL_HD_SCREEN)
public class FolderJobsTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** J24: "Create folder" on an app tile stores a folder with its password at the tile's place. */
    @Test
    public void createdFolderIsStoredAndShownAtTheTilesPlace() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha", "Beta");
        // The tile's name is used below as the uuid of its section.
        String section = home.tile("Beta").name;

        LauncherTestHome.click(home.openMenu("Beta"), R.string.application_menu_create_folder);
        // The test waits until the latest dialog is a CreateFolderDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateFolderDialog
                && ShadowDialog.getLatestDialog().isShowing());
        CreateFolderDialog dialog = (CreateFolderDialog) ShadowDialog.getLatestDialog();
        dialog.binding.folderNameTextView.setText("Games");
        // Clicking the checkbox view turns on the password fields the way a user would, rather
        // than setting a field.
        dialog.findViewById(R.id.password_protected_checkbox).performClick();
        dialog.binding.password1view.setText("1234");
        dialog.binding.password2view.setText("1234");
        dialog.findViewById(R.id.apply_button).performClick();

        // The folder takes Beta's former index 1 and pushes Beta to index 2: Alpha, Games, Beta,
        // then the launcher's own tile.
        waitFor(() -> List.of("Alpha", "Games", "Beta", "TV Launcher").equals(storedLabels(section)));
        // Index 1 of the stored tiles is the new folder, whose password must be the one typed.
        Folder folder = (Folder) read(() -> dao().getSectionWithItems(section).getTiles().get(1));
        assertEquals("1234", folder.password);
        // The folder's contents live in their own section, which is stored with type 3.
        assertEquals(3, (int) read(() -> dao().getSectionWithItems(folder.containerSectionUuid).type));
        // The grid is polled on its own because it may update after the database does.
        waitFor(() -> List.of("Alpha", "Games", "Beta", "TV Launcher").equals(home.shownLabels(section)));
    }

    /** J25: "Delete" on a folder tile, once confirmed, removes the folder and gives back its tiles. */
    @Test
    public void deletedFolderGivesItsTilesBackToTheSection() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("Alpha", "Beta");
        String section = home.tile("Alpha").name;
        read(() -> {
            // Added directly through the dao, skipping the menus, so the folder exists before any
            // menu is opened.
            dao().addTile("Games", null, section, 0);
            return null;
        });
        waitFor(() -> home.tileView("Games") != null);
        Folder folder = (Folder) home.tile("Games");
        read(() -> {
            // Alpha, now at index 1 behind Games, moves into the folder's section, which leaves
            // Games, Beta and the launcher tile in the section.
            dao().moveTile(dao().getSectionWithItems(section).getTiles().get(1), folder.containerSectionUuid, -1);
            return null;
        });
        waitFor(() -> List.of("Games", "Beta", "TV Launcher").equals(home.shownLabels(section)));

        LauncherTestHome.click(home.openMenu("Games"), R.string.folder_menu_delete);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog2.ConfirmationDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the shown ConfirmationDialog triggers the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_button).performClick();

        // Alpha comes back at the end of the section, after Beta and the launcher tile.
        waitFor(() -> List.of("Beta", "TV Launcher", "Alpha").equals(storedLabels(section)));
        // The folder's own section is removed, so the dao finds nothing for its uuid.
        assertNull(read(() -> dao().getSectionWithItems(folder.containerSectionUuid)));
        waitFor(() -> List.of("Beta", "TV Launcher", "Alpha").equals(home.shownLabels(section)));
        // No folder tile named Games remains on the home.
        assertTrue(home.tile("Games") == null);
    }
}
