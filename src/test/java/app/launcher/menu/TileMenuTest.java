package app.launcher.menu;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.NEWS;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.click;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.titles;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog2.ConfirmationDialog;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import com.launcher.thangmath.R;
import launcher.model.ShortcutEntity;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J13, J16–J19: the context menu of a tile, opened with MENU on the focused tile or a long press,
 * shows in the sidebar with the entries its kind of tile gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LauncherTestHome.TV_SCREEN)
public class TileMenuTest {

    /** The device's Settings app, and an icon for News and the launcher's own tile. */
    @Before
    public void setUp() {
        LauncherTestHome.installSystemSettings();
        LauncherTestHome.giveIcons(NEWS);
    }

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** J13 + J16: MENU on an app tile opens its menu in the drawer; BACK closes the drawer. */
    @Test
    public void menuKeyOpensTheAppMenuInTheSidebarAndBackClosesIt() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        home.addFolder("Games");
        home.addAppSection("Music");

        ApplicationMenuFragment menu = home.menuKey(home.tileView("News"), ApplicationMenuFragment.class);

        assertTrue(home.activity.drawerLayout.isOpen());
        assertEquals("state-sidebar-opened", home.grid.stateMachine.getCurrentStateObject().getId());
        assertEquals(home.text(R.string.application_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.application_menu_move, R.string.application_menu_configure,
                R.string.application_menu_uninstall, R.string.application_menu_move_to_folder,
                R.string.application_menu_move_to_section, R.string.application_menu_application_info,
                R.string.application_menu_create_folder, R.string.manage_sections, R.string.launcher_menu,
                R.string.android_settings_menu), titles(menu));

        home.activity.onBackPressed();
        waitFor(() -> !home.activity.drawerLayout.isOpen());
        assertEquals("state-default", home.grid.stateMachine.getCurrentStateObject().getId());
    }

    /** J17: a long press on a shortcut tile opens the shortcut menu. */
    @Test
    public void longPressOpensTheShortcutMenu() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.shortcutTitle = "Weather";
        shortcut.uri = "https://weather.example/#Intent;action=android.intent.action.VIEW;end";
        home.add(shortcut, "Weather");

        ShortcutMenuFragment menu = home.longPress(home.tileView("Weather"), ShortcutMenuFragment.class);

        assertEquals(home.text(R.string.shortcut_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.application_menu_move, R.string.shortcut_menu_configure,
                R.string.shortcut_menu_delete, R.string.application_menu_create_folder,
                R.string.create_shortcut_menu_title, R.string.launcher_menu, R.string.android_settings_menu),
                titles(menu));
    }

    /** J18: a long press on a folder tile opens the folder menu. */
    @Test
    public void longPressOpensTheFolderMenu() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        home.addFolder("Games");

        FolderMenuFragment menu = home.longPress(home.tileView("Games"), FolderMenuFragment.class);

        assertEquals(home.text(R.string.folder_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.application_menu_move, R.string.folder_menu_configure,
                R.string.folder_menu_delete, R.string.application_menu_move_to_section,
                R.string.application_menu_create_folder, R.string.manage_sections, R.string.launcher_menu,
                R.string.android_settings_menu), titles(menu));
    }

    /** J19: MENU on an empty widget slot offers to select a widget. */
    @Test
    public void menuKeyOnAnEmptyWidgetSlotOffersToSelectAWidget() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");

        WidgetMenuFragment menu = home.menuKey(home.tileView(2), WidgetMenuFragment.class);

        assertEquals(home.text(R.string.widget_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.widget_menu_select_widget, R.string.manage_sections,
                R.string.launcher_menu, R.string.android_settings_menu), titles(menu));
    }

    /** J26: "Uninstall" in the app menu closes the sidebar and asks the system to delete the package. */
    @Test
    public void uninstallEntryStartsTheSystemUninstaller() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ApplicationMenuFragment menu = home.menuKey(home.tileView("News"), ApplicationMenuFragment.class);

        click(menu, R.string.application_menu_uninstall);

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home.activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DELETE, started[0].getAction());
        assertEquals(Uri.parse("package:" + NEWS), started[0].getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertFalse("the sidebar is closed", home.activity.drawerLayout.isOpen());
    }

    /** J27: "Application info" in the app menu opens the system's details screen of the package. */
    @Test
    public void applicationInfoEntryOpensTheAppDetailsScreen() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ApplicationMenuFragment menu = home.longPress(home.tileView("News"), ApplicationMenuFragment.class);

        click(menu, R.string.application_menu_application_info);

        Intent started = shadowOf(home.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(Uri.fromParts("package", NEWS, null), started.getData());
    }

    /** J29: "Delete" in the shortcut menu asks for confirmation, then the shortcut tile is removed. */
    @Test
    public void deleteEntryRemovesTheShortcutOnceConfirmed() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.shortcutTitle = "Weather";
        shortcut.uri = "https://weather.example/#Intent;action=android.intent.action.VIEW;end";
        home.add(shortcut, "Weather");
        ShortcutMenuFragment menu = home.longPress(home.tileView("Weather"), ShortcutMenuFragment.class);

        click(menu, R.string.shortcut_menu_delete);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ConfirmationDialog confirm = (ConfirmationDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.text(R.string.delete_shortcut_confirmation_dialog_title),
                confirm.binding.titleView.getText().toString());
        confirm.findViewById(R.id.apply_button).performClick();

        // The grid lists what the database holds.
        waitFor(() -> home.tile("Weather") == null);
    }
}
