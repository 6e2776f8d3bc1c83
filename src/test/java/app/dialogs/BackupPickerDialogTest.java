/*
 * Robolectric test that points the backup folder at a temporary directory holding two ".mid" files
 * with set modification times and one text file, then opens the picker dialog under the home's
 * scopes. It checks that only the two backups are listed, newer first, and that the subtitle
 * contains the installation id. Invoking the second row's listener must hand the older file to the
 * selection callback. The static backup folder, the Toothpick scopes and the database singleton
 * are shared across tests, so the teardown restores or clears each.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import com.launcher.thangmath.R;
import toothpick.Toothpick;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import action.ActionItem;
import app.launcher2.BackupFiles;
import app.launcher2.BackupHelper;
import kotlin.Unit;

/** J55: the restore picker lists the ".mid" backups, newest first, and hands the picked one on. */
@RunWith(RobolectricTestRunner.class)
public class BackupPickerDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Captured when the test object is built, before the test replaces the static folder, so the
     * teardown can put it back.
     */
    private final File originalDir = BackupFiles.backupDir;

    @After
    public void restoreBackupDir() {
        BackupFiles.backupDir = originalDir;
        Toothpick.reset();
        // Cleared so a later test does not get this test's database instance.
        LauncherDatabase.instance = null;
    }

    @Test
    public void listsBackupsNewestFirstAndReportsThePick() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackupFiles.backupDir = folder.getRoot();
        File older = folder.newFile("monday.mid");
        File newer = folder.newFile("friday.mid");
        // Not a ".mid" file, so the count of 2 below shows it is filtered out.
        folder.newFile("notes.txt");
        older.setLastModified(1_000_000L);
        // Explicit times of 1,000,000 ms and 9,000,000 ms make friday the newer file however
        // quickly the two files were created.
        newer.setLastModified(9_000_000L);

        // The home's scope, under which the menus open this dialog.
        Toothpick.openScopes(LauncherApplication.class, LauncherActivity.class);
        BackupPickerDialog dialog = new BackupPickerDialog(context);
        AtomicReference<File> picked = new AtomicReference<>();
        dialog.onFileSelected = file -> {
            picked.set(file);
            return Unit.INSTANCE;
        };
        dialog.show();

        // Titles are the file names without the ".mid" extension.
        assertEquals(2, dialog.adapter.items.size());
        ActionItem first = (ActionItem) dialog.adapter.items.get(0);
        ActionItem second = (ActionItem) dialog.adapter.items.get(1);
        assertEquals("friday", first.title);
        assertEquals("monday", second.title);
        TextView subtitle = dialog.findViewById(R.id.subtitle);
        assertTrue(subtitle.getText().toString().contains(BackupHelper.Companion.getInstallationId(context)));

        // Calling the row's listener directly, with no view click, must pass the older file to the
        // callback.
        second.listener.onClick();
        assertEquals(older, picked.get());
    }
}
