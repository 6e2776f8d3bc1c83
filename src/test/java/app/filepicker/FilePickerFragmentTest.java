/*
 * Robolectric test of the picker's info pane. A helper attaches a FilePickerFragment for a given
 * path to a fresh activity and returns its view. A 1536-byte file must show its path and a size of
 * "1.50 KB". A folder must hide both the size value and its label.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.launcher.thangmath.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J52 info pane: a file shows its size, a folder hides the size rows. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call builds its own activity, so the file view and the folder view never share a
     * fragment.
     */
    private static View show(String path) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilePickerFragment fragment = new FilePickerFragment();
        Bundle args = new Bundle();
        // The pane reads the path from the arg_file_path argument.
        args.putString("arg_file_path", path);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void fileShowsItsSizeAndFolderHidesIt() throws Exception {
        File file = folder.newFile("song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1536]);
        }

        View fileView = show(file.getPath());
        assertEquals(file.getPath(), ((TextView) fileView.findViewById(R.id.path)).getText().toString());
        assertEquals(View.VISIBLE, fileView.findViewById(R.id.size).getVisibility());
        // 1536 bytes / 1024 = 1.5, shown with two decimals as 1.50 KB.
        assertEquals("1.50 KB", ((TextView) fileView.findViewById(R.id.size)).getText().toString());

        View folderView = show(folder.newFolder("photos").getPath());
        assertEquals(View.GONE, folderView.findViewById(R.id.size).getVisibility());
        assertEquals(View.GONE, folderView.findViewById(R.id.size_label).getVisibility());
    }
}
