/*
 * Callback that receives the answer to a backup's storage permission request: a granted answer
 * builds and starts the backup chain for the held activity, and any other answer only writes a
 * debug log.
 */
package app.launcher2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Answer to the storage permission request of a backup: granted starts the backup. */
public final class StoragePermissionBackupHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Activity activity;

    public StoragePermissionBackupHandler(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean granted) {
        // Boolean.TRUE.equals counts a null answer as a denial instead of failing on unboxing.
        if (Boolean.TRUE.equals(granted)) {
            BackupFiles.BackupHelper.createBackupChain(this.activity).subscribe();
        } else {
            Logger2.logDebug("Backup: storage permission denied");
        }
        return Unit.INSTANCE;
    }
}
