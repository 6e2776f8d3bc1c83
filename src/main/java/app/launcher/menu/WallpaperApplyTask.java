/*
 * Runs inside a Completable to set a wallpaper from an image path. It first decodes the image and
 * saves two PNGs under the app's files/images folder: a full copy, and a copy fitted to the size
 * of the launcher window's decor view. It then either calls WallpaperUtil.applyWallpaper, or loads
 * the original file with Glide into a WallpaperTarget built on the system WallpaperManager. The
 * owner fragment supplies the launcher activity for both steps.
 */
package app.launcher.menu;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import app.launcher2.WallpaperTarget;
import app.launcher2.WallpaperUtil;

import java.io.File;
import java.io.FileOutputStream;

public final class WallpaperApplyTask implements CompletableOnSubscribe {

    public final WallpaperSettingsFragment owner;

    public final String sourcePath;

    /**
     * True takes the WallpaperUtil.applyWallpaper path; false takes the WallpaperManager and Glide
     * path.
     */
    public final boolean applyToSystem;

    public WallpaperApplyTask(WallpaperSettingsFragment owner, String sourcePath, boolean applyToSystem) {

        this.owner         = owner;

        this.sourcePath    = sourcePath;

        this.applyToSystem = applyToSystem;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {

        int TITLE_ID = WallpaperSettingsFragment.DEFAULT_VALUE;

        WallpaperSettingsFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String file = this.sourcePath;
        Intrinsics.checkNotNullParameter(file, "$file");
        LauncherActivity activity = owner.getLauncherActivity();

         // Any failure while copying is printed and ignored, so the apply step below still runs; a
         // missing images folder or an undecodable file ends up here.
         try{

            String imagesFolderPath = activity.getFilesDir().toString() + File.separator + "images";

            File imageFileSource = new File(imagesFolderPath, "wallpaper-source.png");
            File imageFileUpdate = new File(imagesFolderPath, "wallpaper-updated.png");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inScaled false, the decoded bitmap keeps the file's pixel size, with no density
            // scaling.
            options.inScaled = false;

            Bitmap bitmap  = BitmapFactory.decodeFile(file, options);

            try (FileOutputStream fos_source = new FileOutputStream(imageFileSource)) {
            
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos_source);
            }

            // Fitted to the decor view's current width and height; a null result skips writing the
            // second file.
            bitmap = WallpaperUtil.fitBitmapToSize(bitmap, 

                    activity.getWindow().getDecorView().getWidth(), 

                    activity.getWindow().getDecorView().getHeight());

            if (bitmap != null) {

                try (FileOutputStream fos_update = new FileOutputStream(imageFileUpdate)) {

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos_update);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        LauncherActivity activity2 = owner.getLauncherActivity();
        if (this.applyToSystem) {
            WallpaperUtil.applyWallpaper(activity2, true);
            emitter.onComplete();
            return;
        }

        WallpaperManager wallpaperManager = null;


        try {
            // "wallpaper" is the value of Context.WALLPAPER_SERVICE; the instanceof check leaves
            // the manager null for any other result.
            Object systemService = activity2.getApplicationContext().getSystemService("wallpaper");
            if (systemService instanceof WallpaperManager) {
                wallpaperManager = (WallpaperManager) systemService;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (wallpaperManager != null) {

            //WALLPAPER TARGET//

            WallpaperTarget wallpaperTarget = new WallpaperTarget(wallpaperManager);
            // Glide loads the original file, not either saved copy, and delivers the bitmap to the
            // target asynchronously.
            RequestBuilder<Bitmap> load = Glide.with(activity2).asBitmap().load(new File(file));
            load.into(wallpaperTarget);
        }
        // Completion is signalled right after the load is started, not when the target receives
        // the bitmap.
        emitter.onComplete();
    }

}
