/*
 * Runs one of several small deferred jobs as an RxJava Action, chosen by an integer kind given at
 * construction together with two untyped arguments. The selected branch casts first and second to
 * the types it needs, such as a Context and a backup File, a tile store and its argument, or a
 * fragment and an Intent. A caller must therefore pair each kind with arguments of the matching
 * types, or a ClassCastException is raised when run is called. The branches restore a backup
 * archive, insert a shortcut tile, forward calls to the tile store, show toasts, start activities
 * from menu fragments, move a job onto the main thread and build app selection items. Any
 * Throwable from a branch leaves run unwrapped through sneakyThrow, and the private helpers copy,
 * delete and check the files used by the restore branch.
 */
package app.launcher2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;
import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity;

import com.launcher.thangmath.R;

import app.dialog.ConfigDialogFragment;
import app.dialog2.AppSelectDialog;
import app.dialog2.ItemLabelComparator;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.FolderMenuFragment;
import app.launcher.menu.FolderPickerFragment;
import app.launcher.menu.MainMenuFragment;
import app.launcher.menu.ShortcutMenuFragment;
import app.launcher.menu.WallpaperSettingsFragment;
import app.launcher.menu.WidgetMenuFragment;
import app.renderer.RendererAdapter;
import storage.FileTypes;
import app.launcher.menu.WallpaperPickResultHandler;
import app.widget2.WidgetHost;
import app.permission.StoragePermissions;
import app.filter.CompositeFilter;
import app.filter.DirectoryFilter;
import app.filter.ExtensionFilter;
import launcher.model.AppTile;
import launcher.model.BaseTile;
import launcher.model.Folder;
import launcher.model.Section;
import launcher.model.Tile;
import app.ui.Toasts;
import io.reactivex.Scheduler;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import action.ActionItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskRunnable implements Action {
    /**
     * Branch selector. Values from 20 upward, or below 0, run the adapter update in the default
     * branch.
     */
    public final int kind;
    /**
     * Cast per branch; most branches receive the owning fragment, dialog, store or context here.
     */
    public final Object first;
    /**
     * Cast per branch to an Intent, list, section, file, folder or job.
     */
    public final Object second;
    /**
     * The argument order is first, kind, second, which differs from the field order.
     */
    public TaskRunnable(Object co, int k, Object ob) {
        kind = k;
        first = co;
        second = ob;
    }
    @Override
    public final void run(){
        // A single try wraps the whole switch, so a Throwable from any branch, checked or not,
        // reaches the one rethrow at the end.
        try {
        switch(kind){
            case 0: {
                // Restore a backup archive into the app data directory
                final Context context = (Context) first;
                final File file = (File) second;
                    Intrinsics.checkNotNullParameter(file, "$file");
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The installation id is read before anything is extracted and written back at
                    // the end. This keeps the id in the restored files from replacing the current
                    // one.
                    String lastId = BackupHelper.Companion.getInstallationId(context);
                    Logger2.logDebug("Restore " + file.getAbsolutePath());
                    // The archive is copied to backup.zip under the external files backup
                    // directory, and all work happens on that copy. Removing an entry below
                    // therefore changes only the copy and leaves the chosen file untouched.
                    File outputDir = new File(context.getExternalFilesDir("backup"), "backup.zip");
                    String backupPath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(backupPath, "backupFile.absolutePath");
                    String zipPath = outputDir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(zipPath, "zipFile.absolutePath");
                    copyFile(backupPath, zipPath);
                        // The parent of the files directory is the app's private data root. The
                        // archive entry names, such as shared_prefs/backup.xml, are relative to
                        // it.
                        File file1 = context.getFilesDir().getParentFile();
                    char[] password = "BACKUP_ZIP_PASSWORD".toCharArray();
                    Intrinsics.checkNotNullExpressionValue(password, "this as java.lang.String).toCharArray()");
                    ZipFile zipFile = new ZipFile(outputDir.getAbsolutePath(), password);

                        // Remove the backup preferences entry from the archive
                        zipFile.removeFile("shared_prefs/backup.xml");

                        // The headers are read after the removal. As a result, the current
                        // shared_prefs/backup.xml is neither deleted by the loop below nor
                        // overwritten by the final extraction.
                        List<FileHeader> headers = zipFile.getFileHeaders();
                        Intrinsics.checkNotNullExpressionValue(headers, "preparedZipFile.fileHeaders");
                        // Extract once into a scratch directory first, so an archive that cannot be
                        // read throws here while the existing files are still in place.
                        if (file1 != null) {
                            File staging = new File(context.getCacheDir(), "restore");
                            // A staging directory left from an earlier run is cleared first, so
                            // old files cannot mix into this trial. It is deleted again straight
                            // after, because only whether the extraction succeeds matters.
                            deletePath(staging.getAbsolutePath());
                            zipFile.extractAll(staging.getAbsolutePath());
                            deletePath(staging.getAbsolutePath());
                        }
                        // Delete the existing files that the archive entries replace
                        for (FileHeader header : headers) {
                            // Each entry name is resolved against the data root. A name containing
                            // .. segments, or a path through a symbolic link, could point
                            // elsewhere, so the next line checks it before anything is deleted.
                            File f = new File(file1, header.getFileName());
                            if (file1 != null && !isInsideDirectory(file1, f)) {
                                continue;
                            }
                            // deletePath is recursive, so for an entry that names a directory the
                            // whole tree goes. Files inside it that the backup lacks therefore do
                            // not survive the restore.
                            deletePath(f.getAbsolutePath());
                        }

                        if (file1 != null) {
                            String outputPath = file1.getAbsolutePath();
                            // Writes every remaining entry under the data root into the places the
                            // deletion loop just emptied.
                            zipFile.extractAll(outputPath);
                        }
                    // The working copy is removed only when every step above has succeeded. If any
                    // of them throws, this line is skipped and backup.zip stays on disk.
                    deletePath(outputDir.getAbsolutePath());
                    BackupHelper.Companion.saveInstallationId(context, lastId);
                break;
            }
            case 1:
                    Context context_h = (Context) first;
                    Intent intent = (Intent) second;
                    // Each lookup that yields null ends the branch quietly. A missing database,
                    // store or primary section, or an intent that does not parse, adds nothing and
                    // raises nothing.
                    LauncherDatabase database = LauncherDatabase.Factory.getInstance(context_h);
                    if (database != null) {
                        TileStore sectionDao = database.getSectionDao();
                        if (sectionDao != null) {
                            Section primarySection = ((LauncherDaoImpl) sectionDao).getPrimarySection(2);
                            if (primarySection != null) {
                                Tile parseShortcutIntent = ShortcutUtil.parseShortcutIntent(context_h, intent);
                                if (parseShortcutIntent != null) {
                                    // The parsed tile is stamped with the primary section's uuid
                                    // in its name field before the store inserts it.
                                    parseShortcutIntent.name = primarySection.uuid;
                                    sectionDao.insertTileInSection(parseShortcutIntent);
                                }
                            }
                        }
                    }
                break;
            case 2:
                ((TileStore)first).loadWidgets((WidgetHost) second);
                break;
            case 3:
                ((TileStore)first).reorderSections((List<? extends Section>) second);
                break;
            case 4:
                ((TileStore)first).resetSectionOrder((String) second);
                break;
            case 5:
                ((TileStore)first).detachTile((Folder) second);
                break;
            case 6:
                // Hands the dialog and the DialogInterface being dismissed to the static helper on
                // the dialog class.
                ConfigDialogFragment.onDismissedSuper((ConfigDialogFragment)first, (DialogInterface) second);
                break;
            case 7:
                Context ctx = (Context) first;
                Section s = (Section) second;
                Intrinsics.checkNotNullParameter(ctx, "$context");
                Intrinsics.checkNotNullParameter(s, "$it");
                // The removal message resource is formatted with the removed section's title as
                // its argument.
                Toast mToast = Toasts.makeText(ctx, ctx.getResources().getString(R.string.manage_sections_remove_section_success_message, s.title), Toast.LENGTH_SHORT);
                mToast.show();
                break;
            case 8:
                ApplicationMenuFragment p0 = (ApplicationMenuFragment)first;
                java.util.ArrayList p1 = (java.util.ArrayList) second;
                Intrinsics.checkNotNullParameter(p0, "this$0");
                Intrinsics.checkNotNullParameter(p1, "$items");
                // The prepared list goes into slot 1 of this fragment's items; the wallpaper
                // branch uses slot 0.
                p0.setItems(1, p1);
                break;
            case 9:
                p0 = (ApplicationMenuFragment)first;
                Intent p1_2 = (Intent) second;
                Intrinsics.checkNotNullParameter(p0, "this$0");
                Intrinsics.checkNotNullParameter(p1_2, "$intent");
                // Each activity is started from the grid fragment rather than from the menu
                // fragment itself. Kinds 9, 11, 13 and 17 get it through a getter, while kinds 10
                // and 15 read a field that may still be unset.
                Fragment sectionalGridFragment = p0.getSectionalGridFragment();
                sectionalGridFragment.startActivity(p1_2);
                break;
            case 10:
                MainMenuFragment p0_2 = (MainMenuFragment)first;
                Intent p1_3 = (Intent) second;
                Intrinsics.checkNotNullParameter(p0_2, "this$0");
                Intrinsics.checkNotNullParameter(p1_3, "$intent");
                Fragment sectionalGridFragment_2 = p0_2.sectionalGridFragment;
                // A null here means the lateinit property was never assigned. The Kotlin helper
                // throws UninitializedPropertyAccessException, and the throw null after it only
                // tells the compiler that the path ends.
                if (sectionalGridFragment_2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }
                sectionalGridFragment_2.startActivity(p1_3);
                break;
            case 11:
                FolderMenuFragment p0_3 = (FolderMenuFragment)first;
                Intent p1_4 = (Intent) second;
                Intrinsics.checkNotNullParameter(p0_3, "this$0");
                Intrinsics.checkNotNullParameter(p1_4, "$intent");
                Fragment sectionalGridFragment_3 = p0_3.getSectionalGrid();
                sectionalGridFragment_3.startActivity(p1_4);
                break;
            case 12:
                FolderPickerFragment p0_4 = (FolderPickerFragment)first;
                BaseTile p1_5 = (Folder) second;
                Intrinsics.checkNotNullParameter(p0_4, "this$0");
                Intrinsics.checkNotNullParameter(p1_5, "$folder");
                Fragment sectionalGridFragment_4 = p0_4.sectionalGridFragment;
                // The field is checked twice, first for the activity used as the toast context and
                // then for the resources, and each check throws the same uninitialized error.
                if (sectionalGridFragment_4 != null) {
                    FragmentActivity context_2 = sectionalGridFragment_4.requireActivity();
                    Fragment sectionalGridFragment_5 = p0_4.sectionalGridFragment;
                    if (sectionalGridFragment_5 != null) {
                        // The confirmation text is formatted with the folder's label.
                        Toast mToast_2 = Toasts.makeText(context_2, sectionalGridFragment_5.requireActivity().getResources().getString(R.string.select_folder_menu_tile_moved_success_message, p1_5.getLabel()), Toast.LENGTH_SHORT);
                        mToast_2.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }
                break;
            case 13:
                ShortcutMenuFragment p0_5 = (ShortcutMenuFragment)first;
                Intent p1_7 = (Intent) second;
                Intrinsics.checkNotNullParameter(p0_5, "this$0");
                Intrinsics.checkNotNullParameter(p1_7, "$intent");
                Fragment sectionalGridFragment_6 = p0_5.getSectionalGridFragment();
                sectionalGridFragment_6.startActivity(p1_7);
                break;
            case 14:
                WallpaperSettingsFragment p0_6 = (WallpaperSettingsFragment)first;
                java.util.ArrayList p1_9 = (java.util.ArrayList) second;
                Intrinsics.checkNotNullParameter(p0_6, "this$0");
                Intrinsics.checkNotNullParameter(p1_9, "$items");
                p0_6.setItems(0, p1_9);
                break;
            case 15:
                p0_6 = (WallpaperSettingsFragment)first;
                p1_7 = (Intent) second;
                Intrinsics.checkNotNullParameter(p0_6, "this$0");
                Intrinsics.checkNotNullParameter(p1_7, "$intent");
                Fragment sectionalGridFragment_7 = p0_6.launcherModel;
                if (sectionalGridFragment_7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }
                sectionalGridFragment_7.startActivity(p1_7);
                break;
            case 16:
                p0_6 = (WallpaperSettingsFragment)first;
                kotlin.jvm.internal.Ref.BooleanRef p1_11 = (kotlin.jvm.internal.Ref.BooleanRef) second;
                Intrinsics.checkNotNullParameter(p0_6, "this$0");
                Intrinsics.checkNotNullParameter(p1_11, "$mode");
                Fragment sectionalGridFragment_8 = p0_6.launcherModel;
                if (sectionalGridFragment_8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
                    throw null;
                }
                // The grid fragment's context supplies the picker title and is the package context
                // of the new intent.
                Context context_3 = sectionalGridFragment_8.getContext();
                String str = context_3.getString(R.string.image_picker_title);
                AbstractMap memoryStorage = p0_6.memoryStorage;
                if (memoryStorage != null) {
                    // The last picked path is read from memory storage under this key. A
                    // non-string value is treated as no path.
                    Object object = memoryStorage.get("pick-file-wallpaper-path");
                    String str2 = object instanceof String ? (String) object : null;
                    // Only the image file type is allowed. The composite filter lets through
                    // directories, so the user can browse, and files whose extensions belong to
                    // that type.
                    FileTypes.FileType[] fileTypes = {FileTypes.FileType.IMAGE};
                    ArrayList<FileFilter> filters = new ArrayList<>();
                    filters.add(new DirectoryFilter());
                    String[] extensions = fileTypes[0].extensions;
                    filters.add(new ExtensionFilter(extensions, false, 0));
                    CompositeFilter compositeFilter = new CompositeFilter(filters);
                    Intent intent_2 = new Intent(context_3, PickFileActivity.class);
                    intent_2.putExtra("arg_filter", compositeFilter);
                    // The title and path extras are added only when present, so a missing value is
                    // never put into the intent as null.
                    if (str != null) {
                        intent_2.putExtra("android.intent.extra.TITLE", str);
                    }
                    if (str2 != null) {
                        intent_2.putExtra("arg_path", str2);
                    }
                    // The result handler keeps the fragment and the shared mode reference. The
                    // launch goes through the storage permission helper with no error callback.
                    WallpaperPickResultHandler wallpaperPickResultHandler = new WallpaperPickResultHandler(p0_6, p1_11);
                    StoragePermissions.launchIntentForResult(p0_6.getLauncherActivity(), intent_2, wallpaperPickResultHandler, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("memoryStorage");
                    throw null;
                }
                break;
            case 17:
                WidgetMenuFragment p0_7 = (WidgetMenuFragment)first;
                Intent p1_13 = (Intent) second;
                Intrinsics.checkNotNullParameter(p0_7, "this$0");
                Intrinsics.checkNotNullParameter(p1_13, "$intent");
                Fragment sectionalGridFragment_9 = p0_7.getSectionalGridFragment();
                sectionalGridFragment_9.startActivity(p1_13);
                break;
            case 18:
                MainThreadDisposable mainThreadPoster = (MainThreadDisposable)first;
                Action job = (Action) second;
                    // Run directly on the main thread, otherwise schedule it there
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        // On the main thread the job runs synchronously before run returns, and
                        // anything it throws passes through the outer catch.
                        job.run();
                    } else {
                        // Off the main thread, a new worker of the Android main-thread scheduler
                        // receives the job. run returns before the job executes, so the job's
                        // exceptions never reach this caller.
                        Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                        worker.schedule(new androidx.emoji2.text.g_2(mainThreadPoster, job, worker, 5));
                    }
                break;
            case 19:
                final AppSelectDialog dialog = (AppSelectDialog)first;
                final ArrayList<ActionItem> items = (ArrayList<ActionItem>) second;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");

                    // If the lateinit store is unset, the branch throws before the caller's list
                    // is touched.
                    TileStore sectionStore = dialog.selector;
                    if (sectionStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                        throw null;
                    }
                    ArrayList<AppTile> apps = ((LauncherDaoImpl) sectionStore).getAllApplications();
                    ArrayList<AppTile> suba = new ArrayList<>();
                    for (AppTile app : apps) {
                        // Applications with view type 2 are left out, and the rest are sorted by
                        // label. For example, labels Zoom and Alarm yield items in the order
                        // Alarm, Zoom.
                        if (app.getViewType() != 2)
                                suba.add(app);
                    }
                    List<AppTile> sa = CollectionsKt.sortedWith(suba, new ItemLabelComparator<>());
                    for(AppTile tile : sa){
                        Intrinsics.checkNotNullExpressionValue(dialog.getContext(), "context");
                        // The icon path falls back to activityIcon when icon is null, and the file
                        // URI is built from whichever path is chosen. The label likewise falls
                        // back to activityTitle.
                        String str_2 = tile.icon != null ? tile.icon : tile.activityIcon;
                        Uri ur_ = Uri.fromFile(new File(str_2));
                        Intrinsics.checkNotNullExpressionValue(ur_, "fromFile(File(tile.icon ?: tile.activityIcon))");
                        String str_3 = tile.getLabel() != null ? tile.getLabel() : tile.activityTitle;
                        androidx.fragment.app.e_2 menuListener = new androidx.fragment.app.e_2(dialog, 24, tile);
                        ActionItem ai = new ActionItem(null, null, ur_, str_3, null, false, menuListener, null, false);
                        // Items are appended to the caller's list in sorted order. The list is
                        // changed in place and nothing is returned, so the caller reads it after
                        // run completes.
                        items.add(ai);
                    }
                break;
            default:
                Intrinsics.checkNotNullParameter(first, "$adapter");
                Intrinsics.checkNotNullParameter(second, "$items");
                ((RendererAdapter) first).updateItems((ArrayList) second);
        }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. It throws the original Throwable, so, for
            // example, an IOException from the restore reaches RxJava unwrapped, and the throw
            // keyword here only marks the path as ending.
            throw sneakyThrow(thrown);
        }
    }

    // Copies the file at from to to, replacing what is there
    private static void copyFile(String from, String to) throws IOException {
        // REPLACE_EXISTING overwrites a backup.zip left by an earlier restore instead of failing
        // with FileAlreadyExistsException.
        java.nio.file.Files.copy(new File(from).toPath(), new File(to).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    // Deletes the file, or the directory with everything in it; a missing path is left alone
    private static void deletePath(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there. Children are removed first because a directory must be empty before delete can
        // remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deletePath(child.getAbsolutePath());
            }
        }
        // The boolean result is ignored, so a file that cannot be removed stays without any error
        // being raised.
        file.delete();
    }

    // Whether the file lies below the given directory once both paths are resolved
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // Canonical paths resolve .. segments and symbolic links. An entry named ../other/file
        // therefore resolves outside the base and fails the check.
        String basePath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling with the same prefix from matching. With base
        // /data/app, the path /data/apple/x fails and /data/app/x passes; the base itself also
        // fails, because it lacks the separator.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable is thrown unchanged. The declared
        // RuntimeException return type only lets callers put throw in front of the call.
        throw (T) thrown;
    }
}
