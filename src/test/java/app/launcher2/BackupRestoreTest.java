/*
 * Runs backup and restore end to end through the launcher menu, the backup page and the picker
 * dialog, with the backup directory pointed at a temporary folder. The first test backs up, adds a
 * section, restores, and expects the section list to lose that section and return to its earlier
 * size. The second plants an archive encrypted with another password and expects the failure toast
 * with the sections unchanged. Before each check after a restore, the database singleton is
 * cleared so the sections are read again rather than through the instance opened earlier.
 */
package app.launcher2;

import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.click;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.read;
import static ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.database.launcher.LauncherDaoImpl;
import app.dialogs.BackupPickerDialog;
import app.launcher.menu.BackupRestoreFragment;
import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherTestHome;
import com.launcher.thangmath.R;
import launcher.model.Section;
import toothpick.Toothpick;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J54/J55: a backup made from the launcher menu, then restored from it through the picker: the
 * section added after the backup is gone once the restored data is read again, and the launcher
 * restarts itself (the restart, posted a second later, is not run here: it ends the process).
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This is captured when the test object is built, before setUp replaces the static directory,
     * so tearDown can put back the shared value for other test classes.
     */
    private final File originalDir = BackupFiles.backupDir;
    private LauncherTestHome home;

    @Before
    public void setUp() {
        // Backups are written here, and the picker lists files from here. Each test therefore
        // starts with an empty backup directory, and the picker shows exactly one row.
        BackupFiles.backupDir = folder.getRoot();
        // Storage access granted, as the permission step (J53) leaves it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        home = LauncherTestHome.startHome("News");
    }

    @After
    public void tearDown() {
        BackupFiles.backupDir = originalDir;
        Toothpick.reset();
        LauncherDatabase.instance = null;
    }

    /**
     * Reads every section through the section DAO with the test home's read helper. The cast to
     * LauncherDaoImpl gives access to getAllSections.
     */
    private static List<Section> sections() throws Exception {
        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(RuntimeEnvironment.getApplication()).getSectionDao();
        return read(dao::getAllSections);
    }

    private static boolean hasSection(String title) throws Exception {
        return sections().stream().anyMatch(section -> title.equals(section.title));
    }

    @Test
    public void backupFromTheMenuThenRestoreItThroughThePicker() throws Exception {
        List<Section> before = sections();

        // Back up.
        click(home.openLauncherMenu(), home.text(R.string.launcher_menu_backup_restore));
        click(home.page(BackupRestoreFragment.class), home.text(R.string.backup_restore_menu_backup));
        // The one-element array lets the waitFor lambda keep the listing it read, because a lambda
        // cannot assign a local variable. The wait ends only once exactly one .mid file exists and
        // the success toast is showing.
        File[][] backups = new File[1][];
        waitFor(() -> (backups[0] = folder.getRoot().listFiles((dir, name) -> name.endsWith(".mid"))).length == 1
                && home.text(R.string.success_backup_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("one backup file", 1, backups[0].length);
        assertEquals(home.text(R.string.success_backup_completed), ShadowToast.getTextOfLatestToast());

        // A change made after the backup.
        LauncherDaoImpl dao = (LauncherDaoImpl) LauncherDatabase.Factory.getInstance(home.activity).getSectionDao();
        // This section is added after the backup, so finding it now and not after the restore
        // shows that the restore replaced the stored sections.
        LauncherTestHome.onIo(() -> dao.addSection("After the backup", -1));
        assertTrue(hasSection("After the backup"));

        // Restore: the picker lists the backup; picking it restores and schedules the restart.
        click(home.openLauncherMenu(), home.text(R.string.launcher_menu_backup_restore));
        click(home.page(BackupRestoreFragment.class), home.text(R.string.backup_restore_menu_restore));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BackupPickerDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("the backup picker is shown", picker instanceof BackupPickerDialog);
        RecyclerView list = ((BackupPickerDialog) picker).recyclerView;
        // The picker fills its list after it is shown, so the test waits for the single row before
        // clicking it.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        waitFor(() -> home.text(R.string.success_restore_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(home.text(R.string.success_restore_completed), ShadowToast.getTextOfLatestToast());

        // The restarted launcher reads the restored data.
        LauncherDatabase.instance = null;
        // With the singleton cleared above, this reads the restored data as the restarted launcher
        // would.
        assertFalse(hasSection("After the backup"));
        assertEquals(before.size(), sections().size());
    }

    @Test
    public void aBackupThatCannotBeExtractedLeavesTheSectionsAndSaysTheRestoreFailed() throws Exception {
        // The count is taken before the bad archive is picked, for comparison after the failed
        // restore.
        int before = sections().size();

        // A backup written with another password: its entries list, but none can be read.
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        parameters.setFileNameInZip("databases/sections.db");
        // The backup extension makes the picker list this file. Encrypting it with a different
        // password means extraction with the launcher's password fails, which leads to the error
        // toast.
        try (ZipFile zip = new ZipFile(new File(folder.getRoot(), "other" + BackupFiles.EXTENSION), "another password".toCharArray())) {
            zip.addStream(new ByteArrayInputStream(new byte[]{1, 2, 3}), parameters);
        }

        click(home.openLauncherMenu(), home.text(R.string.launcher_menu_backup_restore));
        click(home.page(BackupRestoreFragment.class), home.text(R.string.backup_restore_menu_restore));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BackupPickerDialog);
        RecyclerView list = ((BackupPickerDialog) ShadowDialog.getLatestDialog()).recyclerView;
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitFor(() -> home.text(R.string.error_restore_failed).equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the database shows that the failed restore left the number of sections
        // unchanged.
        LauncherDatabase.instance = null;
        assertEquals(before, sections().size());
    }
}
