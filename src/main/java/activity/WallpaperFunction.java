/*
 * Turns the wallpaper mode into a flag and applies the application wallpaper to the launcher
 * activity with it.
 */
package activity;

import app.launcher2.Logger2;
import app.launcher2.WallpaperUtil;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies the application wallpaper to the activity for the wallpaper mode read on start.
 */
public final class WallpaperFunction implements Function1<Object, Unit> {
    public final LauncherActivity activity;

    public WallpaperFunction(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object mode) {
        // Only a Boolean true enables the wallpaper; null or any other object counts as false.
        boolean enabled = Boolean.TRUE.equals(mode);
        Logger2.logDebug("Wallpaper mode " + enabled);
        WallpaperUtil.applyWallpaper(activity, enabled);
        return Unit.INSTANCE;
    }
}
