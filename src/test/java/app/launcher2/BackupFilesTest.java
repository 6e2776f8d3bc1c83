/*
 * Seeds a database file and an image under the Robolectric application's data directory, then
 * writes a backup into a temporary folder. It opens the zip with the backup password to check the
 * entry paths and that every file entry is encrypted. It also checks that the installation id read
 * before the backup is unchanged after it.
 */
package app.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** J54: a backup is a password-protected ".mid" zip of the data directory's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void backupHoldsDatabasesPreferencesAndImagesEncrypted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is read before the backup so the final assertion can compare it with the id read
        // after createBackup has run.
        String id = BackupHelper.Companion.getInstallationId(context);
        // The databases directory sits beside files in the app's data directory, so its file
        // appears in the zip as databases/launcher.db. The image sits under files, so it appears
        // as files/images/icon.png.
        File databases = new File(context.getFilesDir().getParentFile(), "databases");
        databases.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(databases, "launcher.db"))) {
            out.write(new byte[]{1, 2, 3});
        }
        File images = new File(context.getFilesDir(), "images");
        images.mkdirs();
        new File(images, "icon.png").createNewFile();

        File backup = BackupFiles.BackupHelper.createBackup(context, folder.getRoot(), new Date(0));

        assertTrue(backup.getName().endsWith(BackupFiles.EXTENSION));
        ZipFile zip = new ZipFile(backup, BackupFiles.ZIP_PASSWORD.toCharArray());
        Set<String> names = new HashSet<>();
        for (FileHeader header : zip.getFileHeaders()) {
            names.add(header.getFileName());
            // Directory entries hold no data, so only file entries are required to be encrypted.
            if (!header.isDirectory()) {
                assertTrue(header.getFileName(), header.isEncrypted());
            }
        }
        assertTrue(names.toString(), names.contains("databases/launcher.db"));
        // The test itself writes no preferences file, so this entry must come from the code run
        // above.
        assertTrue(names.toString(), names.contains("shared_prefs/backup.xml"));
        assertTrue(names.toString(), names.contains("files/images/icon.png"));
        // The installation id stays what it was.
        assertEquals(id, BackupFiles.BackupHelper.getInstallationId(context));
    }
}
