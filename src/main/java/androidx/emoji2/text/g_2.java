/*
 * Runs one of two posted jobs, picked by kind, with three untyped captures whose meaning depends
 * on that kind. Kind 5 runs an Action and then disposes its Scheduler worker. Kind 6 shows the
 * update offer dialog, built from an UpdateChecker, a version string and UpdateOptions. Any other
 * kind throws IllegalArgumentException when run, not when built.
 */
package androidx.emoji2.text;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.launcher.thangmath.R;

import app.dialogs.DispatchClickListener;
import app.update.DismissClickListener;
import app.update.UpdateChecker;
import app.update.UpdateOptions;

import io.reactivex.Scheduler;
import io.reactivex.functions.Action;

/**
 * The app's posted Runnables with three captures, told apart by kind (the numbers their callers
 * use).
 */
public final class g_2 implements Runnable {

    /**
     * Kind 5 reads only second and third; kind 6 reads all three.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public g_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // TaskRunnable 18 off the main thread: run the job on the main-thread worker, then
                // release the worker.
                Action job = (Action) second;
                Scheduler.Worker worker = (Scheduler.Worker) third;
                // The finally block disposes the worker whether or not the job throws; a checked
                // exception from Action.run is rethrown wrapped in a RuntimeException.
                try {
                    job.run();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    worker.dispose();
                }
                return;
            }
            case 6: {
                // A newer version was found: offer to download it, or to skip this version.
                UpdateChecker checker = (UpdateChecker) first;
                String version = (String) second;
                UpdateOptions options = (UpdateOptions) third;
                // A forced update makes the dialog non-cancelable, so back or an outside touch
                // cannot close it; the buttons get null listeners here and their real ones below.
                AlertDialog dialog = new AlertDialog.Builder(checker.context)
                        .setTitle(checker.context.getString(R.string.core_update_dialog_title, options.appName, options.versionName))
                        .setMessage(options.appDescription)
                        .setCancelable(!options.forceUpdate)
                        .setPositiveButton(R.string.core_update_dialog_download, null)
                        .setNegativeButton(R.string.core_update_dialog_skip, null)
                        .create();
                dialog.show();
                // Buttons exist only once the dialog is shown, hence this order; a listener set on
                // the button directly replaces the builder's auto-dismiss. Download dispatches
                // kind 10 with the options, and skip dispatches kind 11 with the version.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        new DismissClickListener(dialog, new DispatchClickListener(checker, 10, options), 0));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                        new DismissClickListener(dialog, new DispatchClickListener(checker, 11, version), 1));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
