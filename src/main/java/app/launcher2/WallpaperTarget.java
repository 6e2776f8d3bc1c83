/*
 * A Glide target that sets each loaded bitmap as the system wallpaper through WallpaperManager and
 * ignores failed loads.
 */
package app.launcher2;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WallpaperTarget extends SimpleTarget {
    public final WallpaperManager wallpaperManager;

    public WallpaperTarget(WallpaperManager wallpaperManager) {
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        try {
            this.wallpaperManager.setBitmap((Bitmap) obj);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception (such as the IOException of setBitmap) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unwrapped; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
