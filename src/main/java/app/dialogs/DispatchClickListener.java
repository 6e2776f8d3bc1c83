/*
 * One click listener shared by many screens; the action code picks the behaviour and decides how
 * the untyped owner and listener fields are cast. Codes 0–2 serve the section dialogs, and 3–7
 * serve the menu fragments, either starting a move or running store tasks on an IO thread. Codes 8
 * and 9 handle list and sidebar items, 10 and 11 handle the update prompt, and every other code
 * calls a presenter function with a view holder. If owner or listener has the wrong type for its
 * code, the cast fails with ClassCastException at click time, not at construction.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.database.launcher.SectionDispatchTask;
import app.database.launcher.TileActionRunnable;
import app.database.launcher.TileStore;
import app.launcher.menu.ApplicationMenuFragment;
import app.launcher.menu.FolderMenuFragment;
import app.launcher.menu.ShortcutMenuFragment;
import app.launcher2.Logger2;
import app.launcher2.TaskRunnable;
import launcher.model.Folder;
import launcher.model.Section;
import launcher.model.ShortcutEntity;
import app.renderer.ItemNode;
import app.renderer.RendererViewHolder;
import app.update.DownloadProgressListener;
import app.update.UpdateChecker;
import app.update.UpdateOptions;
import app.update.UpdateResponseHandler;
import ca.pelrafen.atvlauncher.helpers.http.Downloader;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.sidebar.items.checkbox.SidebarCheckboxViewHolder;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function2;
import lists.ItemListHost;
import toggle.SwitchItem;

import com.launcher.thangmath.R;

import java.io.File;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its real type depends on the action code; each case below casts it to what that case
     * expects.
     */
    public final Object owner;
    public final Object listener;

    public DispatchClickListener(Object owner, int action, Object listener) {
        this.action = action;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Validation and saving happen in AddSectionDialog; listener here is the Context
                // used for the toast.
                AddSectionDialog.onApplyClick((AddSectionDialog) this.owner, (Context) this.listener);
                return;
            case 1: {
                ManageSectionsDialog dialog = (ManageSectionsDialog) this.owner;
                Context context = (Context) this.listener;
                Section section = dialog.section;
                // With no section selected, the click does nothing.
                if (section != null) {
                    TileStore store = dialog.sectionStore;
                    Completable single = Completable.fromAction(new SectionDispatchTask(store, section.uuid, null, 1));
                    Completable subscribed = single.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io());
                    Completable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    // The TaskRunnable with code 7 runs on the main thread, and only after the
                    // store task completes.
                    observed.doOnComplete(new TaskRunnable(context, 7, section)).subscribe();
                }
                return;
            }
            case 2: {
                ManageSectionsDialog dialog = (ManageSectionsDialog) this.owner;
                View.OnClickListener onClickListener = (View.OnClickListener) this.listener;
                // The dialog's own apply handler runs first; the optional extra listener then gets
                // the same view.
                dialog.applyClickListener.onClick(view);

                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return;
            }
            case 3: {
                ApplicationMenuFragment fragment = (ApplicationMenuFragment) this.owner;
                Section section = (Section) this.listener;
                // Subscribes to the store call for the section's uuid, then starts the
                // "state-move" transaction; cases 4 and 6 repeat this for their fragments.
                fragment.sectionStore.observeWidgets(section.uuid).subscribe();
                fragment.getStateMachine().beginTransaction("state-move").subscribe();
                return;
            }
            case 4: {
                FolderMenuFragment fragment = (FolderMenuFragment) this.owner;
                Section section = (Section) this.listener;
                fragment.getSectionStore().observeWidgets(section.uuid).subscribe();
                fragment.getStateMachine().beginTransaction("state-move").subscribe();
                return;
            }
            case 5: {
                FolderMenuFragment fragment = (FolderMenuFragment) this.owner;
                Folder folder = (Folder) this.listener;
                TileStore store = fragment.getSectionStore();
                // Runs the folder's TaskRunnable with code 5 on an IO thread; no completion or
                // result is observed.
                Completable.fromAction(new TaskRunnable(store, 5, folder)).subscribeOn(Schedulers.io()).subscribe();
                return;
            }
            case 6: {
                ShortcutMenuFragment fragment = (ShortcutMenuFragment) this.owner;
                Section section = (Section) this.listener;
                fragment.sectionStore.observeWidgets(section.uuid).subscribe();
                fragment.getStateMachine().beginTransaction("state-move").subscribe();
                return;
            }
            case 7: {
                ShortcutMenuFragment fragment = (ShortcutMenuFragment) this.owner;
                ShortcutEntity shortcut = (ShortcutEntity) this.listener;
                TileStore store = fragment.sectionStore;
                // Same pattern for a shortcut: a TileActionRunnable with code 2 runs on an IO
                // thread, and no result is observed.
                Completable.fromAction(new TileActionRunnable(store, shortcut, 2)).subscribeOn(Schedulers.io()).subscribe();
                return;
            }
            case 8: {
                ItemListHost host = (ItemListHost) this.owner;
                ItemNode item = (ItemNode) this.listener;
                // Passes the item bound to this row to the host's item listener.
                host.itemListener.onItemClick(item);
                return;
            }
            case 9: {
                SidebarCheckboxViewHolder holder = (SidebarCheckboxViewHolder) this.owner;
                SwitchItem item = (SwitchItem) this.listener;
                // The new state is the opposite of the item's stored flag, not of what the
                // checkbox currently shows.
                holder.checkBox.setChecked(!item.checked, true, true);
                return;
            }
            case 10: {
                UpdateChecker checker = (UpdateChecker) this.owner;
                UpdateOptions options = (UpdateOptions) this.listener;
                UpdateResponseHandler responseHandler = new UpdateResponseHandler(checker);
                LauncherActivity activity = checker.activity;
                // This loading dialog cannot be dismissed by an outside touch; it stays up until
                // the success or failure handler dismisses it.
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_loading);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView messageView = (TextView) dialog.findViewById(R.id.message);
                // The cache file name joins package, version name and version code. For example,
                // package p, name 1.2 and code 5 give p_1.2-5.apk.
                File file = new File(checker.activity.getCacheDir(), options.packageName + "_" + options.versionName + "-" + options.versionCode + ".apk");
                Downloader downloader = new Downloader(checker.activity);
                // Begin and progress each get their own DownloadProgressListener, both writing to
                // the same message view.
                downloader.setDownloadBeginHandler(new DownloadProgressListener(checker, messageView));
                downloader.setDownloadProgressHandler(new DownloadProgressListener(checker, messageView));
                downloader.setDownloadSuccessHandler((u, path) -> {
                    dialog.dismiss();
                    responseHandler.onSuccess(u, path);
                });
                downloader.setDownloadFailureHandler((u, path, e) -> {
                    dialog.dismiss();
                    e.printStackTrace();
                    // On failure the stack trace is printed and a long toast is shown; no retry is
                    // attempted.
                    Toast.makeText(activity, R.string.core_update_download_failed, Toast.LENGTH_LONG).show();
                });
                // The device's android_id from Settings.Secure is appended after a "?" as the
                // deviceId query parameter.
                String url = options.packageUrl + "?deviceId=" + Settings.Secure.getString(checker.activity.getContentResolver(), "android_id");
                Logger2.log("Downloading: " + url);
                Logger2.log("Save to: " + file.getAbsolutePath());
                downloader.download(url, file.getAbsolutePath());
                return;
            }
            case 11: {
                UpdateChecker checker = (UpdateChecker) this.owner;
                String version = (String) this.listener;
                SharedPreferences.Editor editor = checker.editor;
                // Saves the version under the skip-check-update-version key; commit writes
                // synchronously on the click thread.
                editor.putString("skip-check-update-version", version);
                editor.commit();
                return;
            }
            default: {
                // Unchecked cast: owner must be a two-argument function taking the view holder and
                // its position.
                Function2<RendererViewHolder, Integer, ?> presenter = (Function2<RendererViewHolder, Integer, ?>) this.owner;
                RendererViewHolder holder = (RendererViewHolder) this.listener;
                // Every action above 11 lands here, and the holder's adapter position is the
                // second argument.
                presenter.invoke(holder, holder.getAdapterPosition());
                return;
            }
        }
    }
}
