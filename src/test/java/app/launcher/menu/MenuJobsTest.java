package app.launcher.menu;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.NEWS;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.click;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.clickText;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.titles;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import java.io.File;

import app.adjust.StateMachine;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity;
import com.launcher.thangmath.R;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * J14, J15, J20, J28, J63: the menus reached from a tile's context menu — the main menu, the
 * launcher settings menu and its hidden applications page, and the create-shortcut menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LauncherTestHome.TV_SCREEN)
public class MenuJobsTest {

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

    /**
     * J14 + J20: MENU on a selected item that is no known kind of tile opens the main menu; its
     * "Android settings" starts the system settings and "Launcher settings" opens the launcher menu.
     */
    @Test
    public void mainMenuStartsAndroidSettingsAndOpensTheLauncherMenu() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        home.grid.stateMachine.model = new StateMachine.StateModel(new Tile() {
            @Override
            public int getViewType() {
                return 300;
            }
        });
        home.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        MainMenuFragment menu = home.page(MainMenuFragment.class);

        assertEquals(home.text(R.string.main_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.launcher_menu, R.string.android_settings_menu), titles(menu));

        click(menu, R.string.android_settings_menu);
        Intent started = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("android.settings.SETTINGS", started.getAction());

        click(menu, R.string.launcher_menu);
        home.page(SettingsMenuFragment.class);
        assertEquals(home.text(R.string.launcher_menu_title), home.activity.currentTitle);
    }

    /**
     * J15: "Launcher settings" of a tile menu pushes the launcher menu with its five entries; BACK
     * returns to the tile menu and its title.
     */
    @Test
    public void launcherSettingsEntryPushesTheLauncherMenuAndBackReturns() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ApplicationMenuFragment appMenu = home.menuKey(home.tileView("News"), ApplicationMenuFragment.class);

        click(appMenu, R.string.launcher_menu);
        SettingsMenuFragment settings = home.page(SettingsMenuFragment.class);

        assertEquals(home.text(R.string.launcher_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.launcher_menu_sections, R.string.launcher_menu_wallpaper,
                R.string.launcher_menu_hidden_applications, R.string.launcher_menu_status_bar,
                R.string.launcher_menu_backup_restore), titles(settings));

        home.activity.onBackPressed();
        home.page(ApplicationMenuFragment.class);
        assertEquals(home.text(R.string.application_menu_title), home.activity.currentTitle);
        assertTrue(home.activity.drawerLayout.isOpen());
    }

    /**
     * J28: "Hidden applications" of the launcher menu lists the tiles with a switch each; switching
     * one on takes the tile off the home screen.
     */
    @Test
    public void hiddenApplicationsPageHidesATile() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        dropIconFiles(home);
        SettingsMenuFragment settings = home.openLauncherMenu();

        click(settings, R.string.launcher_menu_hidden_applications);
        HiddenTilesFragment hidden = home.page(HiddenTilesFragment.class);
        assertEquals(home.text(R.string.hidden_tiles_menu_title), home.activity.currentTitle);
        assertTrue(titles(hidden).contains("News"));

        click(hidden, "News");

        waitFor(() -> home.tileView("News") == null);
        assertEquals(Tile.Visibility.INVISIBLE, LauncherTestHome.read(() -> {
            for (launcher.model.AppTile app : LauncherTestHome.dao().getAllApplications()) {
                if (NEWS.equals(app.packageName)) {
                    return app.visibility;
                }
            }
            return null;
        }));
    }

    /**
     * J63: the shortcut menu's "Create shortcut" opens the create-shortcut menu for that section; its
     * "Activity" and "File" add a tile that starts the picked app or opens the picked file.
     */
    @Test
    public void createShortcutMenuAddsActivityAndFileShortcuts() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.shortcutTitle = "Weather";
        shortcut.uri = "https://weather.example/#Intent;action=android.intent.action.VIEW;end";
        home.add(shortcut, "Weather");
        ShortcutMenuFragment menu = home.longPress(home.tileView("Weather"), ShortcutMenuFragment.class);

        click(menu, R.string.create_shortcut_menu_title);

        CreateShortcutFragment create = home.page(CreateShortcutFragment.class);
        assertEquals(home.text(R.string.create_shortcut_menu_title), home.activity.currentTitle);
        assertEquals(home.texts(R.string.create_shortcut_activity, R.string.create_shortcut_file,
                R.string.create_shortcut_url), titles(create));
        assertEquals(home.appSection().uuid, create.requireArguments().getString("arg_section_uuid"));

        // "Activity": News picked in the app chooser.
        dropIconFiles(home);
        click(create, R.string.create_shortcut_activity);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "News");
        // "File": a video picked in the file picker (its result, as the picker returns it).
        click(create, R.string.create_shortcut_file);
        ShadowActivity shadow = shadowOf(home.activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PickFileActivity.class.getName(), pick.getComponent().getClassName());
        // FileProvider keeps its roots statically; this test's storage folder is new.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        File video = new File(Environment.getExternalStorageDirectory(), "holiday.mp4");
        assertTrue(video.createNewFile());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_file_path", video.getPath()));

        String section = home.appSection().uuid;
        waitFor(() -> storedUri(section, "holiday.mp4") != null);
        assertEquals(Intent.makeMainActivity(new ComponentName(NEWS, NEWS + ".Main")).toUri(Intent.URI_INTENT_SCHEME),
                storedUri(section, "News"));
        home.activity.onBackPressed();
        home.page(ShortcutMenuFragment.class);
        home.activity.onBackPressed();
        waitFor(() -> !home.activity.drawerLayout.isOpen());
        home.tileView("holiday.mp4").performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content://com.launcher.thangmath/external/holiday.mp4", opened.getData().toString());
        assertEquals("video/mp4", opened.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        home.activity.getContentResolver().openInputStream(opened.getData()).close();
        // The same grant goes with any shortcut naming the provider, so it serves no private file.
        File secret = new File(home.activity.getFilesDir(), "secret.txt");
        assertTrue(secret.createNewFile());
        assertThrows(Exception.class, () -> home.activity.getContentResolver()
                .openInputStream(Uri.parse("content://com.launcher.thangmath/root" + secret.getCanonicalPath())));
    }

    /**
     * Robolectric's ImageView cannot decode image files (setImageURI), so the tiles' cached icon
     * files are taken away: the rows that list apps then show no icon.
     */
    private static void dropIconFiles(LauncherTestHome home) {
        File[] icons = new File(home.activity.getFilesDir(), "images").listFiles();
        for (File icon : icons == null ? new File[0] : icons) {
            assertTrue(icon.delete());
        }
    }

    /** The intent URI of the shortcut tile with this title stored in the section, or null. */
    private static String storedUri(String section, String title) {
        for (Tile tile : LauncherTestHome.read(() -> LauncherTestHome.dao().getSectionWithItems(section).getTiles())) {
            if (tile instanceof ShortcutEntity && title.equals(((ShortcutEntity) tile).shortcutTitle)) {
                return ((ShortcutEntity) tile).uri;
            }
        }
        return null;
    }
}
