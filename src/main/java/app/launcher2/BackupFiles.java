/*
 * Writes the launcher's data into encrypted zip backups and reports the outcome. createBackupChain
 * runs createBackup off the main thread and shows a toast for success or failure. createBackup
 * adds the databases, shared_prefs and files/images folders, each with the same encryption
 * settings from parameters(). Both nested holders pass installation-id lookups to the top-level
 * BackupHelper.
 */
package app.launcher2;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.launcher.thangmath.R;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Backups are password-protected zip files with the extension ".mid" in backupDir. They hold the
 * app data directory's databases, shared_prefs and files/images, with entry names relative to the
 * data directory (the restore extracts them back there).
 */
public final class BackupFiles {
    public static final String EXTENSION = ".mid";
    /** The same literal the restore opens the archive with. */
    static final String ZIP_PASSWORD = "BACKUP_ZIP_PASSWORD";

    /**
     * The field is mutable and static, and createBackupChain reads it only when its action runs,
     * so a change before subscribing moves the backup.
     */
    public static File backupDir = new File(Environment.getExternalStorageDirectory(), "LauncherBackups");

    public static final Companion Companion = new Companion();

    private BackupFiles() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Passes the lookup to BackupHelper, which makes and stores an id on first use.
         */
        public String getInstallationId(Context context) {
            return app.launcher2.BackupHelper.Companion.getInstallationId(context);
        }
    }

    public static final class BackupHelper {
        private BackupHelper() {
        }

        public static String getInstallationId(Context context) {
            return app.launcher2.BackupHelper.Companion.getInstallationId(context);
        }

        /**
         * Writes a backup on the IO scheduler, then toasts the result on the main thread. Nothing
         * runs until the returned Completable is subscribed.
         */
        public static Completable createBackupChain(Activity activity) {
            // The application context lets the toasts show after the activity is gone, and the
            // chain keeps no reference to the activity.
            Context context = activity.getApplicationContext();
            // new Date() sits inside the action, so the file name carries the time of
            // subscription, not of building the chain.
            return Completable.fromAction(() -> createBackup(context, backupDir, new Date()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> Toast.makeText(context, R.string.success_backup_completed, Toast.LENGTH_LONG).show())
                    .doOnError(error -> {
                        // The error is logged and toasted here; onErrorComplete then turns it into
                        // completion, so subscribers never see a failure.
                        error.printStackTrace();
                        Toast.makeText(context, R.string.error_backup_failed, Toast.LENGTH_LONG).show();
                    })
                    .onErrorComplete();
        }

        /** Writes backup-<date>.mid into targetDir (made if missing) and returns the file. */
        public static File createBackup(Context context, File targetDir, Date date) throws IOException {
            // The parent of filesDir is the app data directory, which holds databases and
            // shared_prefs next to files.
            File dataDir = context.getFilesDir().getParentFile();
            // An existing directory skips mkdirs; otherwise a failed mkdirs stops the backup
            // before any zip is opened.
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
                throw new IOException("Cannot create " + targetDir);
            }
            // Locale.US keeps the digits ASCII under any device locale, and the year-to-second
            // order makes names sort by time.
            String name = "backup-" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(date) + EXTENSION;
            File target = new File(targetDir, name);
            ZipFile zipFile = new ZipFile(target, ZIP_PASSWORD.toCharArray());
            try {
                // A folder that does not exist is skipped, so a backup holds only the folders
                // present.
                for (String folder : new String[]{"databases", "shared_prefs"}) {
                    File dir = new File(dataDir, folder);
                    if (dir.isDirectory()) {
                        zipFile.addFolder(dir, parameters(null));
                    }
                }
                File images = new File(context.getFilesDir(), "images");
                if (images.isDirectory()) {
                    // The root "files" prefix makes entries files/images/..., the same path
                    // relative to the data directory that the restore extracts to.
                    zipFile.addFolder(images, parameters(context.getFilesDir().getName()));
                }
            } finally {
                zipFile.close();
            }
            return target;
        }

        private static ZipParameters parameters(String rootFolder) {
            ZipParameters parameters = new ZipParameters();
            // Every entry is encrypted with standard ZIP encryption under the password given to
            // the ZipFile.
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            if (rootFolder != null) {
                parameters.setRootFolderNameInZip(rootFolder);
            }
            return parameters;
        }
    }
}
