/*
 * Robolectric tests of the folder dialog, driven the way a user reaches it from the started home.
 * homeWithFolder installs two apps and writes a folder: a section of type 3 plus a folder tile in
 * the applications section. It then moves News into that section and keeps launcher, folder and
 * news in fields for the tests. openFolder clicks the folder's card and shownFolder waits until
 * the fragment tagged "folder-dialog-fragment" is resumed. The tests then use the dialog's menus,
 * popups and BACK keys, and read results through stored(), which looks at the folders the home
 * grid last loaded. Because that view updates asynchronously, every check on saved data is a
 * waitFor poll.
 */
package ca.pelrafen.atvlauncher.screens.launcher.fragment.folder;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.gridTile;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.installApp;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.itemView;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.onIo;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.section;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.store;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.storedLabels;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.RequestPasswordDialog;
import app.dialogs.SetPasswordDialog;
import com.launcher.thangmath.R;
import folder.FolderBackgroundDialog;


import app.database.launcher.TileStore;
import app.database.launcher.LauncherDaoImpl;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import launcher.model.AppTile;
import model.BackgroundType;
import launcher.model.Folder;
import launcher.model.Section;
import launcher.model.Tile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import relation.TileSectionRecord;
import toothpick.Toothpick;

/**
 * J35–J39: the folder dialog as a user reaches it: the home is started with the HOME intent, a
 * folder holding the "News" app sits in the applications section, and a click on its tile opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class FolderDialogTest {
    /**
     * The started home activity; every lookup of fragments, dialogs and grid cards goes through
     * it.
     */
    private LauncherActivity launcher;
    /**
     * The folder tile as the grid shows it. Its name is the applications section's id and its uuid
     * is the id of the section holding its contents.
     */
    private Folder folder;
    /**
     * The News app tile, which homeWithFolder moves into the folder.
     */
    private AppTile news;

    @After
    public void tearDown() {
        // Toothpick scopes and the static database instance would otherwise carry one test's home
        // into the next.
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** Home with a folder "Media" in the applications section that holds the News app. */
    private void homeWithFolder() {
        // The debounce flag of the app's buttons is process-wide; an earlier test may have left it set.
        app.veldavex.DebouncedClickListener.enabled = true;
        installApp("org.example.news", "News");
        // Music starts outside the folder; only the move test puts it in as a second item.
        installApp("org.example.music", "Music");
        launcher = LauncherTestHome.start();
        TileStore store = store();
        // The folder tile's name is set to this section's uuid, which is what puts the folder in
        // this section.
        TileSectionRecord apps = section(launcher, 2);
        news = (AppTile) gridTile(launcher, t -> t instanceof AppTile && "org.example.news".equals(((AppTile) t).getPackageName()));
        // As TileStore.addTile makes a folder: its own section (type 3), then the folder tile.
        Section inner = new Section();
        inner.type = 3;
        inner.title = "Media";
        Folder made = new Folder();
        // The folder's uuid points at its own section, so tiles moved into inner.uuid become the
        // folder's contents.
        made.setUuid(inner.uuid);
        made.name = apps.uuid;
        made.title = "Media";
        made.setOrder(0);
        // The writes run on the IO thread in this order: the section the folder points to, then
        // the folder tile in the applications section, then News moved to position 0 of the
        // folder's section.
        onIo(() -> {
            ((LauncherDaoImpl) store).insertSections(inner);
            store.insertTileInSection(made);
            store.moveTile(news, inner.uuid, 0);
        });
        // The folder is read back from the grid, so the field holds the instance the home shows
        // once the writes above have loaded.
        folder = (Folder) gridTile(launcher, t -> t.id.equals(made.id));
    }

    /** Clicks the folder's tile on the home grid, as the user opens it (J11). */
    private FolderDialogFragment openFolder() {
        itemView(LauncherTestHome.grid(launcher).getView(), folder).performClick();
        return shownFolder();
    }

    private FolderDialogFragment shownFolder() {
        // A one-slot array lets the polling lambda hand the fragment out, since a lambda can only
        // capture effectively final locals.
        FolderDialogFragment[] dialog = new FolderDialogFragment[1];
        waitFor("the folder dialog is shown", () -> {
            dialog[0] = (FolderDialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("folder-dialog-fragment");
            // Waiting for the resumed state, not just the tag, means the dialog and its views
            // exist before a test touches them.
            return dialog[0] != null && dialog[0].isResumed();
        });
        return dialog[0];
    }

    @Test
    public void clickOnAnAppInTheFolderLaunchesItAndClosesTheFolder() {
        homeWithFolder();
        FolderDialogFragment dialog = openFolder();

        // The title arrives once the folder loads, so the click waits for it and the dialog's
        // items are bound by then.
        waitFor("the folder's title is shown", () -> "Media".equals(dialog.titleEditText.getText().toString()));
        itemView(dialog.recyclerView, news).performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("org.example.news", started.getStringExtra("packageName"));
        assertEquals("org.example.news.Main", started.getStringExtra("className"));
        waitFor("the folder closes", () -> !dialog.isAdded());
    }

    @Test
    public void titleTypedInTheFolderIsSavedWhenItCloses() {
        homeWithFolder();
        FolderDialogFragment dialog = openFolder();
        waitFor("the folder's title is shown", () -> "Media".equals(dialog.titleEditText.getText().toString()));

        dialog.titleEditText.setText("Films");
        // Only the key-up of BACK is sent; that is enough to close the folder, and closing saves
        // the edited title.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // stored() reads the grid, so this passes only after the save reaches the database and the
        // grid reloads.
        waitFor("the new title reaches the home grid", () -> "Films".equals(stored().title));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void backClosesAFolderWhoseRowIsNotThere() {
        launcher = LauncherTestHome.start();
        // The fragment gets a random uuid that matches no folder row, and is shown under the tag
        // the launcher uses.
        FolderDialogFragment missing = new FolderDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("uuid", UUID.randomUUID().toString());
        missing.setArguments(arguments);
        missing.show(launcher.getSupportFragmentManager(), "folder-dialog-fragment");
        FolderDialogFragment dialog = shownFolder();

        // Here both the down and the up of BACK are sent, and the folder must still close although
        // nothing was loaded.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        waitFor("the folder closes", () -> !dialog.isAdded());
    }

    @Test
    public void itemMenuOffersTheFolderActionsAndRemoveTakesTheAppOut() {
        homeWithFolder();
        FolderDialogFragment dialog = openFolder();
        View card = itemView(dialog.recyclerView, news);

        card.performLongClick();

        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // The item menu has four entries with ids 1 to 4: move, configure, remove from folder and
        // uninstall.
        assertEquals(4, menu.size());
        Context context = launcher;
        assertEquals(context.getString(R.string.folder_fragment_application_menu_move), menu.findItem(1).getTitle().toString());
        assertEquals(context.getString(R.string.folder_fragment_application_configure), menu.findItem(2).getTitle().toString());
        assertEquals(context.getString(R.string.folder_fragment_application_menu_remove_from_folder), menu.findItem(3).getTitle().toString());
        assertEquals(context.getString(R.string.folder_fragment_application_menu_uninstall), menu.findItem(4).getTitle().toString());

        // The popup's listener is called directly with item 3, the same entry a user would pick to
        // take the app out.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(3));

        // The app goes back to the folder's section, next to the folder.
        String appsSection = folder.name;
        Tile out = gridTile(launcher, t -> t.id.equals(news.id) && appsSection.equals(t.name));
        assertNotNull(out);
        // News was the folder's only app, so removing it shows the empty-folder layout.
        waitFor("the folder shows it is empty", () -> dialog.emptyFolderLinearLayout.getVisibility() == View.VISIBLE);
    }

    /** J37: "Move" in the item menu; D-pad left moves the app past its neighbour, BACK stores the order. */
    @Test
    public void moveInTheItemMenuReordersTheFolder() {
        homeWithFolder();
        Tile music = gridTile(launcher, t -> t instanceof AppTile && "org.example.music".equals(((AppTile) t).getPackageName()));
        // Music goes to position 1 of the folder's section, so the folder lists News then Music.
        onIo(() -> store().moveTile(music, folder.getUuid(), 1));
        FolderDialogFragment dialog = openFolder();
        // This waits for News's card as well, so both cards are bound before the long click.
        itemView(dialog.recyclerView, news);
        itemView(dialog.recyclerView, music).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(1));
        // Item 1 switches the dialog's state machine into its move state.
        assertEquals("state-move", dialog.stateMachine.getMCurrent().getId());

        View card = itemView(dialog.recyclerView, music);
        RecyclerView row = (RecyclerView) card.getParent();
        // The search below only means something once the row is still, with the card focused, no
        // adapter updates pending and no animation running.
        waitFor("the folder's row is still", () -> card.hasFocus() && !row.hasPendingAdapterUpdates() && !row.getItemAnimator().isRunning());
        // In move state a left search returns the moving card itself, because focus stays on it
        // while it passes News instead of moving to News.
        assertEquals(card, card.focusSearch(View.FOCUS_LEFT));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // BACK in move state stores the new order, Music before News, read back from the folder's
        // section.
        waitFor("the new order is stored", () -> List.of("Music", "News").equals(storedLabels(folder.getUuid())));
        waitFor("the folder is back to browsing", () -> "state-default".equals(dialog.stateMachine.getMCurrent().getId()));
        // BACK only left move state here, so the folder stays open.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void passwordIsSetAndClearedFromTheFolderMenu() {
        homeWithFolder();
        FolderDialogFragment dialog = openFolder();
        waitFor("the folder is loaded", () -> "Media".equals(dialog.titleEditText.getText().toString()));

        dialog.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 is the password entry; with no password set it reads "set password".
        MenuItem setItem = popup.getMenu().findItem(1);
        assertEquals(launcher.getString(R.string.folder_dialog_set_password), setItem.getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(setItem);
        SetPasswordDialog set = (SetPasswordDialog) ShadowDialog.getLatestDialog();
        set.views.firstInput.setText("2468");
        set.views.secondInput.setText("2468");
        // The apply button is found from the dialog's root view through a view SetPasswordDialog
        // exposes.
        set.views.titleView.getRootView().findViewById(R.id.apply_button).performClick();
        waitFor("the password is stored", () -> "2468".equals(stored().password));

        // Back on the home grid, a click on the folder's tile asks for the password first.
        close(dialog);
        itemView(LauncherTestHome.grid(launcher).getView(), folder).performClick();
        // With a password stored, the tile's click shows a password prompt before the folder
        // opens.
        assertTrue("the tile asks for the password", ShadowDialog.getLatestDialog() instanceof RequestPasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        RequestPasswordDialog asked = (RequestPasswordDialog) ShadowDialog.getLatestDialog();
        asked.views.passwordText.setText("2468");
        asked.views.applyButton.performClick();
        FolderDialogFragment opened = shownFolder();
        waitFor("the folder is loaded", () -> "Media".equals(opened.titleEditText.getText().toString()));

        LauncherTestHome.idle();
        opened.menuButton.performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        // The same item 1 now offers to remove the password, since the folder has one.
        MenuItem removeItem = popup.getMenu().findItem(1);
        assertEquals(launcher.getString(R.string.folder_dialog_remove_password), removeItem.getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(removeItem);
        // Removing the password asks for the current one first.
        RequestPasswordDialog request = (RequestPasswordDialog) ShadowDialog.getLatestDialog();
        request.views.passwordText.setText("2468");
        request.views.applyButton.performClick();
        waitFor("the password is removed", () -> stored().password == null);

        // The next click on the tile opens the folder without asking.
        close(opened);
        openFolder();
        // When the folder opens, its own dialog becomes the latest dialog, so a prompt shown by
        // this click would be the latest dialog instead.
        assertFalse("no password is asked", ShadowDialog.getLatestDialog() instanceof RequestPasswordDialog);
    }

    /** Closes the folder with BACK, as the user goes back to the home grid. */
    private void close(FolderDialogFragment dialog) {
        // Only the key-up of BACK is sent; the wait then makes sure the fragment is gone before
        // the grid is used again.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor("the folder closes", () -> !dialog.isAdded());
    }

    @Test
    public void backgroundResetFromTheFolderMenuClearsTheColour() {
        homeWithFolder();
        // A colour is stored first so the reset has a value to clear.
        Folder coloured = stored();
        coloured.folderBackgroundColor = Color.RED;
        onIo(() -> store().saveTile(coloured));
        FolderDialogFragment dialog = openFolder();
        FolderBackgroundDialog background = openBackgroundDialog(dialog);
        View screen = background.requireDialog().getWindow().getDecorView();
        // The listed "Image" choice shows the background dialog's choices are drawn before "Reset"
        // is clicked.
        waitFor("the choices are listed", () -> LauncherTestHome.findText(screen, "Image") != null);

        LauncherTestHome.clickText(screen, "Reset");

        waitFor("the colour is cleared", () -> stored().folderBackgroundColor == null);
        background.dismiss();
        LauncherTestHome.idle();
        // The folder was disabled while the background dialog was open and goes back to browsing
        // once it is dismissed.
        assertEquals("state-default", dialog.stateMachine.getMCurrent().getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundImagePickedInTheStorageBrowserIsStored() throws Exception {
        // Storage permissions are granted up front so the browser can list external storage
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        File pictures = new File(storage, "Pictures");
        // mkdirs returns false when the folder already exists, so isDirectory accepts a folder
        // left by an earlier run.
        assertTrue(pictures.mkdirs() || pictures.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "sunset.png"))) {
            // An 8 by 8 bitmap is the smallest file that still decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        homeWithFolder();
        FolderDialogFragment dialog = openFolder();
        FolderBackgroundDialog background = openBackgroundDialog(dialog);
        View screen = background.requireDialog().getWindow().getDecorView();

        // "Image", then the storage root, its Pictures folder and the picture (folder.FolderFragment).
        LauncherTestHome.drawUntil("the choices are listed", screen, () -> LauncherTestHome.findText(screen, "Image") != null);
        LauncherTestHome.clickText(screen, "Image");
        LauncherTestHome.drawUntil("the storage roots are listed", screen, () -> LauncherTestHome.findText(screen, storage.getPath()) != null);
        LauncherTestHome.clickText(screen, storage.getPath());
        LauncherTestHome.drawUntil("the root is listed", screen, () -> LauncherTestHome.findText(screen, "Pictures") != null);
        LauncherTestHome.clickText(screen, "Pictures");
        LauncherTestHome.drawUntil("the pictures are listed", screen, () -> LauncherTestHome.findText(screen, "sunset.png") != null);
        LauncherTestHome.clickText(screen, "sunset.png");

        // The folder must switch to an image background, and the stored path must name a file that
        // exists.
        waitFor("the picture is the folder's background", () -> stored().folderBackgroundType == BackgroundType.IMAGE_URI
                && stored().folderBackgroundImage != null && new File(stored().folderBackgroundImage).isFile());
    }

    /** Item 2 of the folder's menu: the folder is disabled while the background dialog is shown. */
    private FolderBackgroundDialog openBackgroundDialog(FolderDialogFragment dialog) {
        waitFor("the folder is loaded", () -> "Media".equals(dialog.titleEditText.getText().toString()));
        dialog.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 2 of the folder's menu is the background entry.
        MenuItem backgroundItem = popup.getMenu().findItem(2);
        assertEquals(launcher.getString(R.string.folder_dialog_set_background), backgroundItem.getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(backgroundItem);
        // Picking it puts the folder in its disabled state at once, before the background dialog
        // is shown.
        assertEquals("state-disabled", dialog.stateMachine.getMCurrent().getId());
        FolderBackgroundDialog[] background = new FolderBackgroundDialog[1];
        waitFor("the background dialog is shown", () -> {
            for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
                // The fragment is taken only once its Dialog exists, so callers can reach its
                // window and decor view.
                if (f instanceof FolderBackgroundDialog && ((FolderBackgroundDialog) f).getDialog() != null) {
                    background[0] = (FolderBackgroundDialog) f;
                }
            }
            return background[0] != null;
        });
        return background[0];
    }

    /** The folder as the home grid last read it from the database. */
    private Folder stored() {
        // The folder is read from the grid's loaded sections, not from the database, so it shows a
        // change only after the grid reloads; callers poll it with waitFor.
        for (TileSectionRecord record : LauncherTestHome.grid(launcher).getSections()) {
            for (Folder f : record.folders) {
                if (f.id.equals(folder.id)) {
                    return f;
                }
            }
        }
        // A folder missing from every section fails the test.
        throw new AssertionError("the folder is on the grid");
    }
}
