/*
 * Drives the tile settings side menu under Robolectric: each test starts a home through
 * LauncherTestHome, opens a tile's menu entry so a ConfigDialogFragment appears, and walks its
 * pages by calling the rows' listeners directly. It then closes the dialog with its cancel button
 * and polls the database until the stored tile shows the change. The helpers share the fields home
 * and dialog. configure fills both, and page, item, pick, right and close read them, so a test
 * must call configure before any of those. Rows are found by their translated title, so a renamed
 * string resource fails the lookup with an AssertionError naming that row.
 */
package app.tileconfig;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.dao;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import androidx.fragment.app.Fragment;

import app.dialog.ConfigDialogFragment;
import app.dialog2.InputStringDialog;
import app.renderer.ItemNode;
import app.sidebar.BaseSidebarFragment;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView;
import com.launcher.thangmath.R;
import launcher.model.AppTile;
import launcher.model.BaseTile;
import launcher.model.ShortcutEntity;
import sidebar.actions.ChoiceItem;
import sidebar.actions.ChoiceSetting;
import slider.SliderItem;
import toggle.SwitchItem;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * J30–J34: the tile settings side menu, opened with "Configure" from the tile's menu; what is set
 * there is stored when the side menu closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LauncherTestHome.FULL_HD_SCREEN)
public class TileConfigTest {
    /**
     * Set by configure(label) with a non-null label, or by startHome directly in the folder and
     * shortcut tests. configure(null) reuses it, so a null label works only after a home was
     * started earlier in the same test.
     */
    private LauncherTestHome home;
    /**
     * The open settings dialog found by openedDialog; page, close and the image-browser wait all
     * look inside it.
     */
    private ConfigDialogFragment dialog;

    /**
     * Clears the dependency scopes and the static database instance, so the next test builds a
     * fresh launcher and database instead of inheriting this test's state.
     */
    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** J30: display mode, shadow and corner radius of an app tile are stored on closing and shown on its card. */
    @Test
    public void appTileSettingsAreStored() throws Exception {
        // Starts a home holding the app "Alpha" and opens that app tile's settings, leaving home
        // and dialog set for the helpers below.
        configure("Alpha");
        // Blocks until the first page is a resumed TileConfigFragment with more than one row, so
        // item() below sees a filled adapter.
        BaseSidebarFragment page = page(TileConfigFragment.class);
        ChoiceSetting mode = (ChoiceSetting) item(page, R.string.dialog_configure_application_display_mode);
        // Calls the listener only for the choice whose value is 1. The test then expects
        // displayMode 2 in the stored row, so the stored number is not simply the choice value.
        for (ChoiceItem choice : mode.choices) {
            // equals on a boxed Integer, rather than ==, means a choice whose value is null or of
            // another type simply does not match.
            if (Integer.valueOf(1).equals(choice.value)) {
                mode.listener.onItemSelected(choice);
            }
        }
        ((SwitchItem) item(page, R.string.dialog_configure_application_shadow_layer)).listener.onCheckedChanged(false);
        ((SliderItem) item(page, R.string.dialog_configure_tile_border_radius)).listener.onValueChanged(40);
        // Saving is tied to closing the side menu, so nothing below can be checked before this
        // click.
        close();

        // Waits on the display mode alone; the shadow and radius asserts that follow read the row
        // once, assuming those fields arrive in the same write.
        waitFor(() -> stored("Alpha").displayMode == 2);
        AppTile tile = stored("Alpha");
        assertFalse(tile.showShadow);
        assertEquals(40, tile.borderRadius);
        // The stored row and the grid card update separately, so the card's radius gets its own
        // wait before the card's other properties are checked.
        waitFor(() -> ((BaseCardView) home.tileView("Alpha")).radius == 40);
        BaseCardView card = (BaseCardView) home.tileView("Alpha");
        assertFalse(card.shadowEnabled);
        // The test expects display mode 2 to lay the card's content out vertically.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) card.findViewById(R.id.content)).getOrientation());
    }

    /** J33: a new title typed in the title page is stored and shown on the grid; the switch hides it. */
    @Test
    public void changedTitleIsStoredAndShown() throws Exception {
        // Opens the title sub-page from the tile page; page() then waits for TitleConfigFragment
        // to replace it in the sidebar container.
        configure("Alpha");
        pick(page(TileConfigFragment.class), R.string.dialog_configure_application_update_title);
        BaseSidebarFragment titles = page(TitleConfigFragment.class);
        pick(titles, R.string.dialog_configure_application_change_title);
        // The text input dialog appears after a pass of the main looper, so it is polled for
        // instead of being read right after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputStringDialog);
        InputStringDialog input = (InputStringDialog) ShadowDialog.getLatestDialog();
        // Writes straight into the dialog's input view, skipping key events; the apply button
        // below reads whatever text the view holds.
        input.binding.inputView.setText("Films");
        input.findViewById(R.id.apply_button).performClick();
        // The new title reaches the database only when the side menu closes.
        close();

        // The stored title changes first, and the grid is relabelled afterwards.
        waitFor(() -> "Films".equals(stored("Alpha").title));
        // tileView looks tiles up by their shown title, so after the rename the tile is found
        // under "Films" rather than "Alpha".
        waitFor(() -> home.tileView("Films") != null);
    }

    /** J32: the icon page's scale and show-icon switch are stored. */
    @Test
    public void iconScaleAndVisibilityAreStored() throws Exception {
        configure("Alpha");
        // The icon settings live on their own sub-page, reached from the tile page's "update icon"
        // row.
        pick(page(TileConfigFragment.class), R.string.dialog_configure_application_update_icon);
        BaseSidebarFragment icons = page(AppIconFragment.class);
        ((SliderItem) item(icons, R.string.dialog_configure_application_scale_icon)).listener.onValueChanged(50);
        ((SwitchItem) item(icons, R.string.dialog_configure_application_show_icon)).listener.onCheckedChanged(false);
        close();

        // Scale and visibility are checked once the scale is seen, on the same assumption of a
        // single save as above.
        waitFor(() -> stored("Alpha").iconScale == 50);
        assertFalse(stored("Alpha").showIcon);
    }

    /** J34: a solid colour set with the colour sliders is stored as the tile's background. */
    @Test
    public void solidColourBackgroundIsStored() throws Exception {
        // Navigates tile page, then background page, then the solid colour page, waiting at each
        // step for the next page to be resumed and filled.
        configure("Alpha");
        pick(page(TileConfigFragment.class), R.string.dialog_configure_tile_update_background);
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_solid_color_background);
        BaseSidebarFragment colours = page(ColorConfigFragment.class);
        // Worked value: hue 120 with saturation and value at 255 is pure green (0, 255, 0) in HSV,
        // and alpha 255 makes it opaque, which gives 0xFF00FF00 as checked below.
        slide(colours, R.string.menu_item_background_color_hue, 120);
        slide(colours, R.string.menu_item_background_color_saturation, 255);
        slide(colours, R.string.menu_item_background_color_value, 255);
        slide(colours, R.string.menu_item_background_color_alpha, 255);
        // Closing stores the colour that the four sliders built up.
        close();

        waitFor(() -> stored("Alpha").backgroundColor == 0xFF00FF00);
        // The test expects background type 1 for a solid colour.
        assertEquals(1, stored("Alpha").backgroundType);

        // "Reset colour" after a change brings back the colour the page opened with (0 once removed).
        configure(null);
        pick(page(TileConfigFragment.class), R.string.dialog_configure_tile_update_background);
        // Removing the background first means the colour page opened next starts from the removed
        // state, which is what reset must bring back.
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_remove_background);
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_solid_color_background);
        colours = page(ColorConfigFragment.class);
        // Ten D-pad presses move the hue through the slider's own key handling, not through its
        // listener, so the page sees a real change.
        for (int i = 0; i < 10; i++) {
            right(colours, R.string.menu_item_background_color_hue);
        }
        // Making the colour opaque ensures there is a change for reset to undo.
        slide(colours, R.string.menu_item_background_color_alpha, 255);
        LauncherTestHome.click(colours, R.string.dialog_item_background_color_reset);
        close();
        // After reset and close, the stored colour is back to 0.
        waitFor(() -> stored("Alpha").backgroundColor == 0);
    }

    /** J34: an image picked in the file browser becomes the stored background; "Remove" drops it. */
    @Test
    public void imageBackgroundIsStoredAndRemoved() throws Exception {
        // The picture goes to the shadow's external storage root, where the file browser lists it
        // under the name clicked below.
        File picture = new File(Environment.getExternalStorageDirectory(), "sky.png");
        picture.getParentFile().mkdirs();
        // A 4 by 4 bitmap saved as PNG gives a real decodable image, not just a file with an image
        // name.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With both storage permissions granted, the image page opens the browser directly instead
        // of asking for permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        configure("Alpha");
        pick(page(TileConfigFragment.class), R.string.dialog_configure_tile_update_background);
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_image_background);
        // A one-element array lets the polling lambda hand the found level back out.
        BaseSidebarFragment[] files = new BaseSidebarFragment[1];
        waitFor(() -> {
            // The browser shows its current folder as a child fragment in container 11111, so the
            // wait looks two fragment managers deep.
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof FileBrowserFragment && f.isResumed()) {
                    Fragment level = f.getChildFragmentManager().findFragmentById(11111);
                    files[0] = level instanceof TileIconFragment && level.isResumed() ? (BaseSidebarFragment) level : null;
                }
            }
            // More than one row means the folder's entries have been listed beyond the first row.
            return files[0] != null && files[0].getAdapter().getItemCount() > 1;
        });
        // Picking the picture sets it as the tile's background.
        LauncherTestHome.click(files[0], "sky.png");
        close();

        // The test expects type 2 for an image background, stored as the path of a file that
        // exists.
        waitFor(() -> stored("Alpha").backgroundType == 2);
        String image = stored("Alpha").backgroundImage;
        // The path is also the assertion message, so a failure shows what was stored.
        assertTrue(image, image != null && new File(image).isFile());

        // Reopens settings on the same home to remove the image.
        configure(null);
        pick(page(TileConfigFragment.class), R.string.dialog_configure_tile_update_background);
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_remove_background);
        close();
        // Remove returns the tile to type 1, the solid colour type, with colour 0.
        waitFor(() -> stored("Alpha").backgroundType == 1);
        assertEquals(0, stored("Alpha").backgroundColor);
    }

    /** J34: a refused storage request on the image page goes back to the background page, also after a visit to the colour page. */
    @Test
    public void refusedStorageGoesBackToTheBackgroundPage() throws Exception {
        // Registers a primary external volume so the storage checks have a volume to look at.
        ShadowEnvironment.addExternalDir("primary");
        Context app = RuntimeEnvironment.getApplication();
        // With the all-files app op set to errored, storage access is not already granted, so the
        // image page has to request permissions.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        configure("Alpha");
        pick(page(TileConfigFragment.class), R.string.dialog_configure_tile_update_background);
        // Visiting the colour page first checks that the way back still reaches the background
        // page after another page was pushed.
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_solid_color_background);
        page(ColorConfigFragment.class);
        // Back is sent as a key down and a key up on the dialog's window, as a remote would send
        // it.
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.requireDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        pick(page(BackgroundConfigFragment.class), R.string.dialog_configure_tile_image_background);

        // The permission request is raised by the activity after the image page opens, so it is
        // polled for.
        waitFor(() -> shadowOf(home.activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(home.activity).getLastRequestedPermission();
        // Answers the request with two denials, passing back the request code and permissions that
        // were asked for.
        home.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets the denial be handled before the sidebar content is read.
        LauncherTestHome.settle();

        // The sidebar container holds the background page again, not the image browser or the
        // colour page.
        assertEquals(BackgroundConfigFragment.class,
                dialog.getChildFragmentManager().findFragmentById(R.id.sidebar_content).getClass());
    }

    /** J31: a folder tile's shadow and corner radius are stored in its folders row. */
    @Test
    public void folderTileSettingsAreStored() throws Exception {
        // These tests start the home themselves because they open settings through a folder or
        // shortcut menu entry, not the app entry used by configure(label).
        home = LauncherTestHome.startHome("Alpha");
        // The folder is added to the section that holds "Alpha", so it shows on the same grid.
        String section = home.tile("Alpha").name;
        // read runs the DAO call and returns null, because only the insert matters here.
        read(() -> {
            dao().addTile("Games", null, section, 0);
            return null;
        });
        waitFor(() -> home.tileView("Games") != null);
        // The folder's row id, used below to read it back through observeSection.
        String id = home.tile("Games").id;
        // The folder menu's configure entry opens the same kind of dialog with a folder page.
        configure("Games", R.string.folder_menu_configure);
        BaseSidebarFragment page = page(AppConfigFragment.class);
        ((SwitchItem) item(page, R.string.dialog_configure_application_shadow_layer)).listener.onCheckedChanged(false);
        ((SliderItem) item(page, R.string.dialog_configure_tile_border_radius)).listener.onValueChanged(25);
        close();

        // Folder settings are stored in the folder's own row, read by id and cast to BaseTile for
        // the shared fields.
        waitFor(() -> ((BaseTile) read(() -> dao().observeSection(id).blockingGet())).borderRadius == 25);
        assertFalse(((BaseTile) read(() -> dao().observeSection(id).blockingGet())).showShadow);
    }

    /** J31: a shortcut tile's "show shortcut icon" switch and corner radius are stored in its row. */
    @Test
    public void shortcutTileSettingsAreStored() throws Exception {
        home = LauncherTestHome.startHome("Alpha");
        String section = home.tile("Alpha").name;
        // The shortcut's name is set to Alpha's section name so the insert places it in that
        // section.
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.name = section;
        shortcut.uri = "https://example.org/news";
        shortcut.packageName = "org.example.alpha";
        shortcut.shortcutTitle = "News";
        read(() -> {
            dao().insertTileInSection(shortcut);
            return null;
        });
        // The shortcut shows on the grid under its shortcutTitle.
        waitFor(() -> home.tileView("News") != null);
        // The arrow icon starts switched on, so the false checked at the end shows that the switch
        // changed it.
        assertTrue(((ShortcutEntity) read(() -> dao().observeSection(shortcut.id).blockingGet())).showShortcutArrowIcon);
        configure("News", R.string.shortcut_menu_configure);
        // Shortcuts get their own page class, with a "show shortcut icon" row.
        BaseSidebarFragment page = page(AppConfigFragment2.class);
        ((SwitchItem) item(page, R.string.dialog_configure_shortcut_show_shortcut_icon)).listener.onCheckedChanged(false);
        ((SliderItem) item(page, R.string.dialog_configure_tile_border_radius)).listener.onValueChanged(30);
        close();

        // Waits on the radius, then checks the icon flag from the same row.
        waitFor(() -> ((BaseTile) read(() -> dao().observeSection(shortcut.id).blockingGet())).borderRadius == 30);
        assertFalse(((ShortcutEntity) read(() -> dao().observeSection(shortcut.id).blockingGet())).showShortcutArrowIcon);
    }

    /** Presses D-pad right on the slider's row. */
    private void right(BaseSidebarFragment page, int titleRes) {
        // The row's adapter position is the index of its item in the adapter list. If that row is
        // not laid out, findViewHolderForAdapterPosition gives null and the next line throws.
        int row = page.getAdapter().getItems().indexOf(item(page, titleRes));
        View view = page.getRecyclerView().findViewHolderForAdapterPosition(row).itemView;
        // Focus goes to the row first so the key event below reaches the slider that owns it.
        view.requestFocus();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Lets the slider's change be processed before the next press.
        LauncherTestHome.settle();
    }

    /**
     * Sets the item's value as well as calling its listener, so anything that later reads the
     * row's value sees the same number the listener got.
     */
    private void slide(BaseSidebarFragment page, int titleRes, int value) {
        SliderItem slider = (SliderItem) item(page, titleRes);
        slider.value = value;
        slider.listener.onValueChanged(value);
    }

    /** Starts the home and opens the app tile's settings; a null label reopens them for Alpha. */
    private void configure(String label) throws Exception {
        // A null label skips startHome and reuses the current home, so the reopened settings
        // belong to the tile configured earlier in the test.
        if (label == null) {
            label = "Alpha";
        } else {
            home = LauncherTestHome.startHome(label);
        }
        configure(label, R.string.application_menu_configure);
    }

    /** Opens the tile's settings with this entry of its menu. */
    private void configure(String label, int entry) throws Exception {
        // Opens the tile's menu, clicks the given entry, and then waits for the dialog it shows.
        LauncherTestHome.click(home.openMenu(label), entry);
        openedDialog();
    }

    /** Waits until a tile settings side menu is shown. */
    private void openedDialog() throws Exception {
        // Cleared first so that, while the new dialog is still arriving, an earlier one cannot be
        // returned.
        dialog = null;
        waitFor(() -> {
            for (Fragment f : home.activity.getSupportFragmentManager().getFragments()) {
                // A dialog that is resumed but being removed belongs to a previous opening that is
                // still closing, so it is skipped.
                if (f instanceof ConfigDialogFragment && f.isResumed() && !f.isRemoving()) {
                    dialog = (ConfigDialogFragment) f;
                    return true;
                }
            }
            return false;
        });
    }

    /** The page the side menu shows, once it is of this class and has listed its rows. */
    private BaseSidebarFragment page(Class<? extends BaseSidebarFragment> type) throws Exception {
        // A one-element array carries the page out of the polling lambda.
        BaseSidebarFragment[] page = new BaseSidebarFragment[1];
        waitFor(() -> {
            Fragment f = dialog.getChildFragmentManager().findFragmentById(R.id.sidebar_content);
            // The sidebar container holds one page at a time; an earlier page or one not yet
            // resumed reads as null and the wait goes on.
            page[0] = type.isInstance(f) && f.isResumed() ? (BaseSidebarFragment) f : null;
            // Requires more than one row so that a page still filling its adapter is not returned.
            return page[0] != null && page[0].getAdapter().getItemCount() > 1;
        });
        return page[0];
    }

    /**
     * Looks up a row by its shown title. The resource is resolved through the activity so it
     * matches the rows' strings.
     */
    private ItemNode item(BaseSidebarFragment page, int titleRes) {
        String title = home.activity.getString(titleRes);
        for (ItemNode item : page.getAdapter().getItems()) {
            // Only switch, slider, choice and action rows carry a title here; any other row gets
            // null and never matches. The first row with that title is returned.
            String itemTitle = item instanceof SwitchItem ? ((SwitchItem) item).title
                    : item instanceof SliderItem ? ((SliderItem) item).title
                    : item instanceof ChoiceSetting ? ((ChoiceSetting) item).title
                    : item instanceof action.ActionItem ? ((action.ActionItem) item).title : null;
            if (title.equals(itemTitle)) {
                return item;
            }
        }
        // A missing row fails the test with the title it looked for.
        throw new AssertionError("no row " + title);
    }

    /**
     * Runs the action row's click listener directly, without a view click; page() then waits for
     * whatever page it opens.
     */
    private void pick(BaseSidebarFragment page, int titleRes) {
        ((action.ActionItem) item(page, titleRes)).listener.onClick();
    }

    /** Closes the side menu with its close button. */
    private void close() throws Exception {
        // The close button is the one with id cancel_button; clicking it ends the dialog, and that
        // is when saving happens.
        dialog.requireView().findViewById(R.id.cancel_button).performClick();
        // Waiting until the dialog is detached makes openedDialog pick up only the next dialog.
        waitFor(() -> !dialog.isAdded());
    }

    /**
     * Finds the app tile whose activityTitle matches, reading all applications through the DAO;
     * returns the first match, or null when none matches.
     */
    private static AppTile stored(String label) throws Exception {
        return read(() -> {
            for (AppTile tile : dao().getAllApplications()) {
                if (label.equals(tile.activityTitle)) {
                    return tile;
                }
            }
            return null;
        });
    }
}
