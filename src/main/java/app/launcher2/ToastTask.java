/*
 * Runs one of two confirmation steps as an RxJava Action, chosen by kind. Kind 0 completes a
 * restore by saving the installation id, showing a success toast and scheduling a restart; any
 * other kind shows a toast saying that a section was added.
 */
package app.launcher2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.launcher.thangmath.R;

import app.dialogs.AddSectionDialog;
import app.restart.RestartTask;
import app.ui.Toasts;
import kotlin.jvm.internal.Intrinsics;

public final class ToastTask implements io.reactivex.functions.Action {


    public final int kind;
    public final Context context;
    public final String text;
    /**
     * The constructor order is context, text, kind. The text is the installation id for kind 0 and
     * the section title otherwise.
     */
    public ToastTask(Context context, String text_, int k) {
        kind = k;
        this.context = context;
        text = text_;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final Context context_0 = context;
                final String text_0 = text;
                    Intrinsics.checkNotNullParameter(text_0, "$installationId");
                    Intrinsics.checkNotNullExpressionValue(context_0, "context");
                    BackupHelper.Companion.saveInstallationId(context_0, text_0);

                    String trstring = context_0.getString(R.string.success_restore_completed);
                    Intrinsics.checkNotNullExpressionValue(trstring, "context.getString(id)");
                    Toasts.makeText(context_0, trstring, Toast.LENGTH_LONG).show();
                    // Restart shortly after the restore has been applied
                    Handler h = new Handler(Looper.getMainLooper());
                    Runnable restartnow = new RestartTask(context_0, 2);
                    h.postDelayed(restartnow, 1000L);
                break;
            default:
                final Context context_1 = context;
                final String text_1 = text;
                    int intArr_0 = AddSectionDialog.defaultValue;
                    Intrinsics.checkNotNullParameter(context_1, "$context");
                    Intrinsics.checkNotNullParameter(text_1, "$title");
                    // The message resource is formatted with the new section's title.
                    Toasts.makeText(context_1, context_1.getResources().getString(R.string.manage_sections_add_section_success, text_1), Toast.LENGTH_SHORT).show();

        }
    }
}
