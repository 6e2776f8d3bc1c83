/*
 * Exercises the file picker under Robolectric against the emulated external storage. Helpers build
 * a Pictures folder, start the activity with a .png filter, a start path and a title, and read or
 * click the rows of whichever FileBrowserFragment sits in the folder container. Each helper idles
 * the main looper so fragment transactions and adapter updates have run before anything is read.
 * Results come from the activity's shadow: the result code, the result_file_path extra, and
 * whether the activity is finishing.
 */
package ca.pelrafen.atvlauncher.screens.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.FileBrowserFragment;
import app.renderer.ItemNode;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel;

import com.launcher.thangmath.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import toothpick.Toothpick;

/**
 * J52: the picker, started with a filter, a start folder and a title (storage access granted),
 * stacks the levels from the storage volume down to the start folder; a click on a folder opens it,
 * a click on a file returns its path, Cancel returns RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class PickFileActivityTest {
    /**
     * The two storage permissions the tests grant before starting, so the picker already has
     * storage access.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    private static File pictures() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // mkdirs() returns false when the folder already exists, so the isDirectory() check keeps
        // the assert from failing in that case.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // createNewFile() returns false for a file that already exists, so each fixture file must
        // be new or the assert fails.
        assertTrue(new File(folder, "sky.png").createNewFile());
        assertTrue(new File(folder, "notes.txt").createNewFile());
        assertTrue(new File(folder, "Holiday").mkdir());
        // Holiday holds one png, so opening it lists only '..' and beach.png; notes.txt exists for
        // the .png filter to leave out.
        assertTrue(new File(folder, "Holiday/beach.png").createNewFile());
        return folder;
    }

    private static FileBrowserFragment shown(PickFileActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The shown level is the fragment currently in folder_container; idling first lets a
        // pending fragment transaction settle.
        return (FileBrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.folder_container);
    }

    private static List<String> names(FileBrowserFragment level) {
        List<String> names = new ArrayList<>();
        for (ItemNode item : level.getAdapter().getItems()) {
            // Every adapter item, the '..' row included, is cast to FileItemModel; any other item
            // type would throw ClassCastException.
            names.add(((FileItemModel) item).file.getName());
        }
        return names;
    }

    private static void click(FileBrowserFragment level, String name) {
        RecyclerView list = level.getRecyclerView();
        // Measuring and laying out the list by hand at 1000 by 1000 binds its view holders;
        // without a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is located by its index in names(), so the name must be listed; a missing name
        // gives index -1 and no holder.
        list.findViewHolderForAdapterPosition(names(level).indexOf(name)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PickFileActivity start(File folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickFileActivity.class);
        // Pattern is Serializable, so it travels as an intent extra; '.*\\.png' accepts sky.png
        // but not notes.txt.
        intent.putExtra("arg_filter", Pattern.compile(".*\\.png"));
        intent.putExtra("arg_path", folder.getPath());
        intent.putExtra(Intent.EXTRA_TITLE, "Pick a background");
        PickFileActivity activity = Robolectric.buildActivity(PickFileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickerOpensAFolderAndReturnsTheClickedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File folder = pictures();
        PickFileActivity activity = start(folder);
        assertEquals("Pick a background", activity.title.getText().toString());
        // Permissions were granted before start, so the picker must not have requested any.
        assertNull("storage access is already granted", shadowOf(activity).getLastRequestedPermission());

        // Volume list, volume root, start folder.
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());
        // notes.txt is filtered out and '..' leads the list of the start folder.
        assertEquals(List.of("..", "Holiday", "sky.png"), names(shown(activity)));

        click(shown(activity), "Holiday");
        // Opening a folder pushes one more back-stack entry, taking the count from 3 to 4.
        assertEquals(4, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(List.of("..", "beach.png"), names(shown(activity)));
        click(shown(activity), "beach.png");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new File(folder, "Holiday/beach.png").getPath(),
                shadowOf(activity).getResultIntent().getStringExtra("result_file_path"));
        assertTrue(activity.isFinishing());
    }

    /**
     * The 20-second timeout fails the test rather than letting it run on if the picker does not
     * settle on a folder outside the storage volumes.
     */
    @Test(timeout = 20000)
    public void pickerOpensAStartFolderOutsideEveryVolume() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A temporary directory lies outside the emulated external storage, so no storage volume
        // contains the start folder.
        File folder = Files.createTempDirectory("outside").toFile();
        folder.deleteOnExit();
        File png = new File(folder, "a.png");
        assertTrue(png.createNewFile());
        png.deleteOnExit();

        PickFileActivity activity = start(folder);

        // Only the listing is checked here; the back-stack depth is left unasserted for this start
        // folder.
        assertTrue(names(shown(activity)).contains("a.png"));
    }

    @Test
    public void cancelReturnsCanceled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PickFileActivity activity = start(pictures());

        // Clicks the cancel button by id, without touching any list row.
        activity.findViewById(R.id.cancel_button).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
