/*
 * Walks the launcher menu into the wallpaper and status bar settings and checks their effects on
 * the stored settings and on the home's window. The wallpaper test first seeds an earlier
 * wallpaper file and stores the application-wallpaper mode. It then catches the picker intent the
 * home starts for a result, runs PickFileActivity from that intent over a prepared storage folder
 * and hands the picker's result back to the home. The status bar test finds the clock in the
 * window, opens the status bar settings dialog and switches the clock off. Toothpick and the
 * database singleton are reset after each test.
 */
package app.settings;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.click;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.launcher.LauncherDao;
import app.filepicker.FileBrowserFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.launcher.menu.WallpaperSettingsFragment;
import app.renderer.ItemNode;
import app.settings.statusbar.StatusBarSettingsFragment;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity;
import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel;
import ca.pelrafen.atvlauncher.screens.pickfile.item.storage.StorageItemModel;
import ca.pelrafen.atvlauncher.widget.StatusBar.ClockView;
import com.launcher.thangmath.R;
import launcher.model.SettingEntry;
import sectionpicker.SectionPickerDialog;
import toothpick.Toothpick;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The store is cast to LauncherDao, so callers must pass one that implements it; a key
        // with no entry gives null.
        SettingEntry entry = read(() -> ((LauncherDao) store).get(key));
        return entry == null ? null : entry.value;
    }

    @Test
    public void wallpaperSettingsStoreTheModeAndApplyAPickedImage() throws Exception {
        // The home starts with an earlier wallpaper on its window.
        File images = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images");
        // The images folder under the app's files directory is created first so the PNG can be
        // written into it.
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "wallpaper-updated.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LauncherTestHome home = LauncherTestHome.startHome("News");
        View decor = home.activity.getWindow().getDecorView();
        // Waits until the seeded image is on the window before any setting changes, so the later
        // comparison has a real earlier drawable.
        waitFor(() -> decor.getBackground() instanceof BitmapDrawable);
        SettingsMenuFragment menu = home.openLauncherMenu();
        click(menu, home.text(R.string.launcher_menu_wallpaper));
        WallpaperSettingsFragment wallpaper = home.page(WallpaperSettingsFragment.class);

        // Application wallpaper on: the mode is stored.
        click(wallpaper, home.text(R.string.wallpaper_menu_application_wallpaper));
        // Values are stored as JSON text, so the mode reads back as the string "true".
        waitFor(() -> "true".equals(setting(wallpaper.settingsStore, "settings-application-wallpaper-mode")));
        assertEquals("true", setting(wallpaper.settingsStore, "settings-application-wallpaper-mode"));

        // Select wallpaper: the sidebar closes and the image picker is started for a result.
        click(wallpaper, home.text(R.string.wallpaper_menu_select_wallpaper));
        ShadowActivity shadow = shadowOf(home.activity);
        Intent[] started = new Intent[1];
        // peekNextStartedActivityForResult is called once to test for null and once to read the
        // intent, and the array carries that intent out of the lambda.
        waitFor(() -> (started[0] = shadow.peekNextStartedActivityForResult() == null ? null
                : shadow.peekNextStartedActivityForResult().intent) != null);
        assertNotNull("the picker is started", started[0]);
        assertEquals(PickFileActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(home.text(R.string.image_picker_title), started[0].getStringExtra(Intent.EXTRA_TITLE));

        // The picker opens from that intent and lists folders and images only; the user picks one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // A folder, a text file and a PNG are created, and the expected listing keeps the folder
        // and the image but leaves out notes.txt.
        new File(pictures, "Holiday").mkdirs();
        assertTrue(new File(pictures, "notes.txt").createNewFile());
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "beach.png"))) {
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker is built from the captured intent, so it sees the same extras the home set.
        PickFileActivity picker = Robolectric.buildActivity(PickFileActivity.class, started[0]).setup().get();
        // The first level lists storages, matched by the last part of their path; Pictures comes
        // next and then the image.
        pick(picker, Environment.getExternalStorageDirectory().getName());
        pick(picker, "Pictures");
        // pick returns the names the level showed before the click: the parent entry, the folder
        // and the image, in that order.
        assertEquals(List.of("..", "Holiday", "beach.png"), pick(picker, "beach.png"));

        // The picker's result replaces the earlier wallpaper on the window with the picked one.
        Drawable earlier = decor.getBackground();
        // Hands the picker's result code and intent to the home, as when a started activity
        // finishes.
        shadow.receiveResult(started[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A BitmapDrawable other than the earlier one shows that the picked image was applied.
        waitFor(() -> decor.getBackground() instanceof BitmapDrawable && decor.getBackground() != earlier);
        // Besides showing the picked image, the home keeps a copy as images/wallpaper-source.png
        // in its files directory.
        assertTrue("the source image is kept", new File(home.activity.getFilesDir(), "images/wallpaper-source.png").exists());
    }

    /** Clicks the entry named so on the picker's current level; returns the level's names. */
    private static List<String> pick(PickFileActivity picker, String name) {
        // Idles first so the current level's list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        FileBrowserFragment level = (FileBrowserFragment) picker.getSupportFragmentManager().findFragmentById(R.id.folder_container);
        List<String> names = new ArrayList<>();
        for (ItemNode item : level.getAdapter().getItems()) {
            // File entries are named by their file and storage entries by the last part of their
            // path; any other item type would fail the cast.
            names.add(item instanceof FileItemModel ? ((FileItemModel) item).file.getName() : new File(((StorageItemModel) item).storage.path).getName());
        }
        RecyclerView list = level.getRecyclerView();
        // Measures and lays out the list by hand at 1000 x 1000 so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        // Idles again so the click's navigation or result is done before the next call.
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    @Test
    public void statusBarSettingsHideTheClock() throws Exception {
        LauncherTestHome home = LauncherTestHome.startHome("News");
        // The clock must be found and visible before the setting is changed.
        View clock = findClock(home.activity.getWindow().getDecorView());
        assertNotNull(clock);
        assertEquals(View.VISIBLE, clock.getVisibility());
        SettingsMenuFragment menu = home.openLauncherMenu();
        click(menu, home.text(R.string.launcher_menu_status_bar));

        // The sidebar closes and the status bar settings open in their own dialog over the home.
        StatusBarSettingsFragment[] page = new StatusBarSettingsFragment[1];
        // The status bar page sits in a SectionPickerDialog's child fragment manager and counts
        // only once its adapter has items.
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
        // The wait needs both the stored "false" and a clock that is no longer visible; the
        // assertion below then requires GONE, not just INVISIBLE.
        waitFor(() -> "false".equals(setting(page[0].settingsStore, "status-bar-show-clock")) && clock.getVisibility() != View.VISIBLE);
        assertEquals("false", setting(page[0].settingsStore, "status-bar-show-clock"));
        assertEquals("the home's clock is hidden", View.GONE, clock.getVisibility());
    }

    /**
     * Depth-first search of the view tree that returns the first ClockView it meets, or null if
     * there is none.
     */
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
