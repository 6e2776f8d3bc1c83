package app.launcher2;

import android.app.Activity;

import app.dialogs.BackupPickerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Answer to the storage permission request of a restore: granted opens the backup picker. */
public final class StoragePermissionRestoreHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Activity activity;

    public StoragePermissionRestoreHandler(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            BackupPickerDialog dialog = new BackupPickerDialog(this.activity);
            // Set before show, as the restore menu action does, so no pick arrives unhandled.
            dialog.onFileSelected = new RestoreFileHandler(dialog, this.activity);
            dialog.show();
        } else {
            Logger2.logDebug("Restore: storage permission denied");
        }
        return Unit.INSTANCE;
    }
}
