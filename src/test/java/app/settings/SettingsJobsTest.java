package app.settings;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.click;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.database.launcher.LauncherDao;
import app.launcher.menu.SettingsMenuFragment;
import app.launcher.menu.WallpaperSettingsFragment;
import app.settings.statusbar.StatusBarSettingsFragment;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity;
import ca.pelrafen.atvlauncher.widget.StatusBar.ClockView;
import com.launcher.thangmath.R;
import launcher.model.SettingEntry;
import sectionpicker.SectionPickerDialog;
import toothpick.Toothpick;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J50/J51: the wallpaper and status bar settings as the user reaches them from the launcher menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /** A stored setting's JSON value, read off the main thread as Room requires. */
    static String setting(Object store, String key) {
        SettingEntry entry = read(() -> ((LauncherDao) store).get(key));
        return entry == null ? null : entry.value;
    }

    @Test
    public void wallpaperSettingsStoreTheModeAndApplyAPickedImage() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        SettingsMenuFragment menu = home.openLauncherMenu();
        click(menu, home.text(R.string.launcher_menu_wallpaper));
        WallpaperSettingsFragment wallpaper = home.page(WallpaperSettingsFragment.class);

        // Application wallpaper on: the mode is stored.
        click(wallpaper, home.text(R.string.wallpaper_menu_application_wallpaper));
        waitFor(() -> "true".equals(setting(wallpaper.settingsStore, "settings-application-wallpaper-mode")));
        assertEquals("true", setting(wallpaper.settingsStore, "settings-application-wallpaper-mode"));

        // Select wallpaper: the sidebar closes and the image picker is started for a result.
        click(wallpaper, home.text(R.string.wallpaper_menu_select_wallpaper));
        ShadowActivity shadow = shadowOf(home.activity);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadow.peekNextStartedActivityForResult() == null ? null
                : shadow.peekNextStartedActivityForResult().intent) != null);
        assertNotNull("the picker is started", started[0]);
        assertEquals(PickFileActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(home.text(R.string.image_picker_title), started[0].getStringExtra(Intent.EXTRA_TITLE));
        assertNotNull(started[0].getSerializableExtra("arg_filter"));

        // The picked image becomes the launcher's wallpaper files.
        File image = new File(home.activity.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(started[0], Activity.RESULT_OK, new Intent().putExtra("result_file_path", image.getAbsolutePath()));
        File source = new File(home.activity.getFilesDir(), "images/wallpaper-source.png");
        File updated = new File(home.activity.getFilesDir(), "images/wallpaper-updated.png");
        waitFor(() -> source.exists() && updated.exists());
        assertTrue("the source image is kept", source.exists());
        assertTrue("the fitted wallpaper is written", updated.exists());
    }

    @Test
    public void statusBarSettingsHideTheClock() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        View clock = findClock(home.activity.getWindow().getDecorView());
        assertNotNull(clock);
        assertEquals(View.VISIBLE, clock.getVisibility());
        SettingsMenuFragment menu = home.openLauncherMenu();
        click(menu, home.text(R.string.launcher_menu_status_bar));

        // The sidebar closes and the status bar settings open in their own dialog over the home.
        StatusBarSettingsFragment[] page = new StatusBarSettingsFragment[1];
        waitFor(() -> {
            for (Fragment fragment : home.activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SectionPickerDialog) {
                    Fragment shown = fragment.getChildFragmentManager().findFragmentById(R.id.menu_content);
                    page[0] = shown instanceof StatusBarSettingsFragment && !((StatusBarSettingsFragment) shown).getAdapter().items.isEmpty()
                            ? (StatusBarSettingsFragment) shown : null;
                }
            }
            return page[0] != null;
        });
        assertNotNull("the status bar settings are shown", page[0]);

        click(page[0], home.text(R.string.status_bar_show_clock));
        waitFor(() -> "false".equals(setting(page[0].settingsStore, "status-bar-show-clock")) && clock.getVisibility() != View.VISIBLE);
        assertEquals("false", setting(page[0].settingsStore, "status-bar-show-clock"));
        assertEquals("the home's clock is hidden", View.GONE, clock.getVisibility());
    }

    private static View findClock(View view) {
        if (view instanceof ClockView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClock(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
