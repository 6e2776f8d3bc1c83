package app.launcher2;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;

import app.dialogs.BackupPickerDialog;
import com.launcher.thangmath.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Restores the picked backup file: TaskRunnable kind 0 replaces the app data on the IO scheduler,
 * then ToastTask kind 0 keeps this installation's id, shows the toast and restarts.
 */
public final class RestoreFileHandler extends Lambda<Unit> implements Function1<File, Unit> {
    public final BackupPickerDialog dialog;
    public final Activity activity;

    public RestoreFileHandler(BackupPickerDialog dialog, Activity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(File file) {
        // Read before the restore, which replaces shared_prefs, so the id of this device is kept.
        String installationId = BackupHelper.Companion.getInstallationId(this.activity);
        Completable.fromAction(new TaskRunnable(this.activity, 0, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastTask(this.activity, installationId, 0), e -> {
                    e.printStackTrace();
                    Toast.makeText(this.activity, R.string.error_restore_failed, Toast.LENGTH_LONG).show();
                });
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
