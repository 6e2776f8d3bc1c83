/*
 * Carries up to three untyped arguments and a kind code so that one RxJava Action can run any of
 * several deferred launcher operations. The run method reads the kind and casts first, second and
 * third to the types that branch expects. Kinds 0 to 2 call TileStore directly. Kind 3 schedules a
 * TileTask move and runs a TaskRunnable on the main thread when it completes. Kind 4 appends
 * wallpaper menu items to a list, and any other kind unregisters a broadcast receiver.
 */
package app.database.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.launcher.thangmath.R;

import action.ActionItem;
import app.launcher.menu.FolderPickerFragment;
import app.launcher.menu.WallpaperModeListener;
import app.launcher.menu.WallpaperSettingsFragment;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Folder;
import launcher.model.Tile;
import toggle.SwitchItem;
import app.util.ResourceUtils;

import java.util.ArrayList;

public final class SectionDispatchTask implements io.reactivex.functions.Action {
    /**
     * Picks the branch in run; 0 to 4 have their own cases, and every other value falls to the
     * receiver-unregistering default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Types are not checked here; an argument whose type does not match the cast in its kind's
     * case fails with ClassCastException only when run is called.
     */
    public SectionDispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always builds kind 4; note the list comes first in the parameter list but is stored as
     * third, matching the cast in case 4.
     */
    public SectionDispatchTask(ArrayList third, WallpaperSettingsFragment first, kotlin.jvm.internal.Ref.BooleanRef second) {
        this.kind = 4;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.third;
        Object arg = this.second;
        Object owner = this.first;
        switch (kind) {
            case 0: {
                TileStore tileStore = (TileStore) owner;
                String sectionUuid = (String) arg;
                ArrayList items = (ArrayList) extra;
                // Each checkNotNullParameter throws NullPointerException before the store is
                // touched, so a null argument never reaches reorderTiles.
                Intrinsics.checkNotNullParameter(tileStore, "this$0");
                Intrinsics.checkNotNullParameter(sectionUuid, "$sectionUuid");
                Intrinsics.checkNotNullParameter(items, "$items");
                tileStore.reorderTiles(sectionUuid, items);
                return;
            }
            case 1: {
                TileStore tileStore = (TileStore) owner;
                String sectionUuid = (String) arg;
                // Unlike sectionUuid, this value is not null-checked, so a null reaches
                // mergeSection as is.
                String otherSectionUuid = (String) extra;
                Intrinsics.checkNotNullParameter(tileStore, "this$0");
                Intrinsics.checkNotNullParameter(sectionUuid, "$sectionUuid");
                tileStore.mergeSection(sectionUuid, otherSectionUuid);
                return;
            }
            case 2: {
                TileStore tileStore = (TileStore) owner;
                Tile tile = (Tile) arg;
                Tile.Visibility visibility = (Tile.Visibility) extra;
                Intrinsics.checkNotNullParameter(tileStore, "this$0");
                Intrinsics.checkNotNullParameter(tile, "$tile");
                Intrinsics.checkNotNullParameter(visibility, "$visibility");
                tileStore.setTileVisibility(tile, visibility);
                return;
            }
            case 3: {
                FolderPickerFragment folderPickerFragment = (FolderPickerFragment) owner;
                Tile tile = (Tile) arg;
                Folder folder = (Folder) extra;
                int index = FolderPickerFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
                Intrinsics.checkNotNullParameter(tile, "$tile");
                Intrinsics.checkNotNullParameter(folder, "$folder");
                // A null sectionStore means the fragment's store was never set; that path throws
                // UninitializedPropertyAccessException instead of scheduling anything.
                TileStore tileStore = folderPickerFragment.sectionStore;
                if (tileStore != null) {
                    String folderUuid = folder.containerSectionUuid;
                    // The target folder must already have a container section uuid, otherwise
                    // NullPointerException is thrown here.
                    Intrinsics.checkNotNull(folderUuid);
                    // Position -1 is passed unchanged to TileStore.moveTile.
                    TileTask tileTask = new TileTask(tileStore, tile, folderUuid, -1);
                    io.reactivex.Completable source = io.reactivex.Completable.fromAction(tileTask);
                    io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                    // The move itself runs on the RxJava io scheduler, off the calling thread.
                    io.reactivex.Completable scheduled = source.subscribeOn(scheduler).subscribeOn(scheduler);
                    io.reactivex.Scheduler mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                    // Completion is delivered on the Android main thread, so the TaskRunnable
                    // built next can touch the fragment's views.
                    io.reactivex.Completable observed = scheduled.observeOn(mainScheduler);
                    TaskRunnable taskRunnable = new TaskRunnable(folderPickerFragment, 12, folder);
                    // Nothing runs until subscribe; the TaskRunnable fires only after the move
                    // completes without error.
                    observed.doOnComplete(taskRunnable).subscribe();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                // Unreachable, since the call above always throws; it only ends the branch for the
                // compiler.
                throw null;
            }
            case 4: {
                ArrayList items = (ArrayList) extra;
                WallpaperSettingsFragment wallpaperSettingsFragment = (WallpaperSettingsFragment) owner;
                kotlin.jvm.internal.Ref.BooleanRef wallpaperMode = (kotlin.jvm.internal.Ref.BooleanRef) arg;
                int defaultValue = WallpaperSettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(items, "$items");
                Intrinsics.checkNotNullParameter(wallpaperSettingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(wallpaperMode, "$mode");
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch must run while it is.
                Context activity = wallpaperSettingsFragment.requireContext();
                String title = ResourceUtils.getString(activity, R.string.wallpaper_menu_application_wallpaper, "context.resources.getString(resId)");
                String details = ResourceUtils.getString(activity, R.string.wallpaper_menu_application_wallpaper_details, "context.resources.getString(resId)");
                // The same false value is reused for the boolean flags of every item added below.
                Boolean disabled = Boolean.FALSE;
                // The details text fills two slots. The switch starts from wallpaperMode.element, and it
                // and the next action each get their own listener built from the same fragment and
                // mode.
                items.add(new SwitchItem(
                        null, null, null,
                        title,
                        details,
                        details,
                        Boolean.valueOf(wallpaperMode.element),
                        disabled,
                        new WallpaperModeListener(wallpaperSettingsFragment, wallpaperMode)));
                // Second item, a plain action whose listener again wraps the fragment and the
                // shared mode reference.
                String selectWallpaper = wallpaperSettingsFragment.requireContext().getResources().getString(R.string.wallpaper_menu_select_wallpaper);
                Intrinsics.checkNotNullExpressionValue(selectWallpaper, "context.resources.getString(resId)");
                items.add(new ActionItem(null, null, null, selectWallpaper, null, disabled, new WallpaperModeListener(wallpaperSettingsFragment, wallpaperMode), null, disabled));
                // An intent with the live wallpaper chooser action is used both to test whether a
                // chooser exists and as the target of the third item.
                Intent intent = new Intent();
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                PackageManager packageManager = wallpaperSettingsFragment.packageManager;
                // packageManager must be set on the fragment first; a null value throws
                // UninitializedPropertyAccessException.
                if (packageManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("packageManager");
                    throw null;
                } else if (intent.resolveActivity(packageManager) != null) {
                    String selectLiveWallpaper = wallpaperSettingsFragment.requireContext().getResources().getString(R.string.wallpaper_menu_select_live_wallpaper);
                    Intrinsics.checkNotNullExpressionValue(selectLiveWallpaper, "context.resources.getString(resId)");
                    items.add(new ActionItem(
                            null, null, null, selectLiveWallpaper, null, disabled,
                            new androidx.fragment.app.e_2(wallpaperSettingsFragment, 18, intent),
                            null, disabled));
                    return;
                } else {
                    return;
                }
            }
            // first is not used in this branch; second must be a Context and third the receiver it
            // registered.
            default: {
                Context context = (Context) arg;
                BroadcastReceiver broadcastReceiver = (BroadcastReceiver) extra;
                try {
                    context.unregisterReceiver(broadcastReceiver);
                    return;
                } catch (Exception e) {
                    Object[] formatArgs = {e};
                    // 6 equals android.util.Log.ERROR, so the message is written only when the
                    // configured level allows error output.
                    if (Logger2.logLevel <= 6) {
                        Log.e(Logger2.getCallerTag(), Logger2.formatMessage("receiver was already unregistered", formatArgs));
                    }
                    return;
                }
            }
        }
    }
}
