package activity;

import app.launcher2.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * End of the start-up wallpaper chain: the wallpaper was applied by {@link WallpaperFunction};
 * this only records it.
 */
public final class WallpaperApplier implements Function1<Object, Unit> {
    public static final WallpaperApplier INSTANCE = new WallpaperApplier();

    private WallpaperApplier() {
    }

    @Override
    public Unit invoke(Object mode) {
        Logger2.logDebug("Wallpaper applied, mode " + mode);
        return Unit.INSTANCE;
    }
}
