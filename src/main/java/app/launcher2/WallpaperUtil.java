/*
 * Shows the launcher's saved wallpaper image as the window background and fits bitmaps to given
 * dimensions. applyWallpaper loads files/images/wallpaper-updated.png with Glide into the
 * activity's decor view. fitBitmapToSize either center-crops a larger bitmap or centers a smaller
 * one on black.
 */
package app.launcher2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.view.ViewCompat;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import image.ViewBackgroundTarget;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.signature.ObjectKey;
import app.util.ResourceUtils;

public final class WallpaperUtil {
    /**
     * Both branches of z build the same request. A signature keyed on the current time in
     * milliseconds gives each call a new cache key, so Glide reads the file again instead of
     * serving a cached copy after the image is replaced.
     */
    public static void applyWallpaper(LauncherActivity launcherActivity, boolean z) {
        Intrinsics.checkNotNullParameter(launcherActivity, "activity");
        File file = new File(ResourceUtils.joinPath(new StringBuilder().append(launcherActivity.getFilesDir().toString()), File.separator, "images"), "wallpaper-updated.png");
        Logger2.logDebug("Apply application wallpaper " + file.getAbsolutePath());
        RequestBuilder requestBuilder;
        ViewBackgroundTarget viewTarget;
        if (z) {
            Context applicationContext = launcherActivity.getApplicationContext();
            requestBuilder = ((RequestBuilder) Glide.with(applicationContext).asDrawable().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).load(file);
            View decorView = launcherActivity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            viewTarget = new ViewBackgroundTarget(decorView);
        } else {
            Context applicationContext = launcherActivity.getApplicationContext();
            requestBuilder = ((RequestBuilder) Glide.with(applicationContext).asDrawable().signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).load(file);
            View decorView = launcherActivity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            viewTarget = new ViewBackgroundTarget(decorView);
        }
        requestBuilder.into(viewTarget);
    }

    /**
     * Returns a bitmap fitted to i by i2, or null on failure. A source larger in either dimension
     * is center-cropped directly; otherwise it is centered on a black canvas, so a 1280x720 source
     * in 1920x1080 gets offsets of 320 and 180.
     */
    public static Bitmap fitBitmapToSize(Bitmap bitmap, int i, int i2) {
        try {
            if (i < bitmap.getWidth() || i2 < bitmap.getHeight()) {
                return ImageUtils.centerCrop(bitmap, i, i2);
            }
            int max = Math.max(0, i - bitmap.getWidth()) / 2;
            int max2 = Math.max(0, i2 - bitmap.getHeight()) / 2;
            Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            // MEASURED_STATE_MASK is 0xFF000000, opaque black, so the border around a smaller
            // image is black.
            createBitmap.eraseColor(ViewCompat.MEASURED_STATE_MASK);
            // The pixels are copied through an int array of width times height entries, four bytes
            // per pixel.
            int[] iArr = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            createBitmap.setPixels(iArr, 0, bitmap.getWidth(), max, max2, bitmap.getWidth(), bitmap.getHeight());
            // The canvas already measures i by i2, so this final centerCrop receives a bitmap of
            // the target size.
            return ImageUtils.centerCrop(createBitmap, i, i2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
