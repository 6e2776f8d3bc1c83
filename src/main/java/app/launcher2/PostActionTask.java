/*
 * Runs one of two follow-up actions as an RxJava Action, chosen by the type given at construction:
 * suggesting wallpaper dimensions equal to the screen size, or showing a success toast after a
 * shortcut is created.
 */
package app.launcher2;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;

import ca.pelrafen.atvlauncher.receivers.ShortcutIntentReceiver;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;
import app.ui.Toasts;

public final class PostActionTask implements Action {
    // 0: suggest wallpaper dimensions; any other value: confirm a created shortcut
    public final int type;
    public final Context context;

    public PostActionTask(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    /**
     * Case 0 reads the system display metrics, so on a 1920x1080 screen it suggests 1920x1080
     * wallpaper dimensions. A missing WallpaperManager or any exception ends the action quietly.
     */
    @Override
    public final void run() {
        int i = this.type;
        Context context = this.context;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "$context");
                try {
                    Object systemService = context.getApplicationContext().getSystemService("wallpaper");
                    WallpaperManager wallpaperManager = null;
                    // The instanceof check also covers a null service, which leaves
                    // wallpaperManager null.
                    if (systemService instanceof WallpaperManager) {
                        wallpaperManager = (WallpaperManager) systemService;
                    }
                    if (wallpaperManager != null) {
                        wallpaperManager.suggestDesiredDimensions(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int i2 = ShortcutIntentReceiver.$stable;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Every type other than 0 lands here and shows the success_shortcut_created string
                // as a success toast.
                Toasts.makeSuccessText(context, context.getString(R.string.success_shortcut_created), 1).show();
                return;
        }
    }
}
