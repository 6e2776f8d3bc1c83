/*
 * Callback for the wallpaper file picker's result. For RESULT_OK it shows a toast and takes the
 * file path from the "result_file_path" extra. It then starts a WallpaperApplyTask on the io
 * scheduler with the current value of the shared apply-to-system flag, and records the absolute
 * path in the fragment's memoryStorage. Any other result code is ignored.
 */
package app.launcher.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ui.Toasts;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class WallpaperPickResultHandler extends Lambda<Unit> implements Function2<Integer,Intent,kotlin.Unit> {
    public final WallpaperSettingsFragment fragment;
    public final Ref.BooleanRef flag;

    public WallpaperPickResultHandler(WallpaperSettingsFragment fragment, Ref.BooleanRef applyWallpaperToSystem) {
        super(2);
        this.fragment=fragment;
        this.flag=applyWallpaperToSystem;
    }

    @Override
    public kotlin.Unit invoke(Integer requestResult, Intent resultFile) {
        if (requestResult == Activity.RESULT_OK) {
            Context alertToast=fragment.getLauncherActivity();
            Toasts
                    .makeText(alertToast,alertToast.getString(com.launcher.thangmath.R.string.wallpaper_applying)).show();
            String filePath=resultFile!=null?resultFile.getStringExtra("result_file_path"):null;
            String dst = new File(filePath).getAbsolutePath();
            // The flag is read now, at result time, so it carries whatever the wallpaper menu's
            // load chain last stored in it.
            WallpaperApplyTask task = new WallpaperApplyTask(fragment, dst,
                    flag.element);
            var tile = io.reactivex.Completable.create(task);
            var ob = tile.subscribeOn(io.reactivex.schedulers.Schedulers.io());
            ob.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe();
            // This runs right after the task is scheduled, not after it finishes, because the task
            // is subscribed on the io scheduler.
            fragment.memoryStorage.put("pick-file-wallpaper-path", dst);
        }
        return Unit.INSTANCE;
    }
}
