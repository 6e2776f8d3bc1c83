/*
 * Handles the wallpaper mode switch of WallpaperSettingsFragment, reacting to both toggles and
 * clicks. A toggle saves the new state in the settings store and writes it into the BooleanRef
 * passed at construction. It then either applies the wallpaper through WallpaperUtil or makes the
 * decor view background transparent. A click runs a transition on the fragment's navigator and
 * subscribes a TaskRunnable that receives the same BooleanRef, so the runnable sees the latest
 * toggle.
 */
package app.launcher.menu;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import action.ActionListener;
import androidx.core.content.res.ResourcesCompat;
import app.database.launcher.GsonBackedDao;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.adjust.StateMachine;
import toggle.SwitchListener;
import app.launcher2.TaskRunnable;
import app.launcher2.WallpaperUtil;

public final class WallpaperModeListener implements SwitchListener, ActionListener {
    /**
     * A shared mutable box: writes made in onCheckedChanged are seen by every holder of the same
     * reference, including the TaskRunnable built in onClick.
     */
    public final BooleanRef mode;


    public final WallpaperSettingsFragment owner;
    public WallpaperModeListener(WallpaperSettingsFragment owner, BooleanRef mode) {
        super();
        this.owner        = owner;
        this.mode         = mode;
    }

    @Override
    public final void onClick() {

        int TITLE_ID = WallpaperSettingsFragment.DEFAULT_VALUE;

        WallpaperSettingsFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BooleanRef mode = this.mode;
        Intrinsics.checkNotNullParameter(mode, "$mode");
        // Throws when the fragment's navigator is still null, before any transition starts.
        StateMachine StateMachine = owner.navigator;
        if (StateMachine != null) {
            StateMachine.transition(null).subscribe(new TaskRunnable(owner, 16, mode));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
            throw null;
        }
    }

    @Override
    public final void onCheckedChanged(boolean checked) {

        int TITLE_ID = WallpaperSettingsFragment.DEFAULT_VALUE;


        WallpaperSettingsFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        BooleanRef mode = this.mode;
        Intrinsics.checkNotNullParameter(mode, "$mode");
        GsonBackedDao gsonBackedDao = owner.settingsStore;
        if (gsonBackedDao != null) {
            // The save runs asynchronously with no callbacks, while mode.element and the window
            // change at once, whether or not the save succeeds.
            gsonBackedDao.putAsync(checked, "settings-application-wallpaper-mode").subscribe();
            mode.element = checked;
            if (checked) {
                WallpaperUtil.applyWallpaper(owner.getLauncherActivity(), true);
                return;
            } else {
                View decorView = owner.getLauncherActivity().getWindow().getDecorView();
                Resources resources = owner.getResources();
                // From API 23 on, the color is read through ResourcesCompat with no theme; older
                // versions use the deprecated Resources.getColor.
                decorView.setBackgroundColor(Build.VERSION.SDK_INT >= 23
                        ? ResourcesCompat.getColor(resources, android.R.color.transparent, null)
                        : resources.getColor(android.R.color.transparent));
                return;
            }
        } else {
            // The Kotlin helper always throws, so the throw null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
            throw null;
        }
    }

}
