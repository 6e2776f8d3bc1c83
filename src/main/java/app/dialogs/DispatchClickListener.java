package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidschedulers.AndroidScheduler;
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
import app.update.UpdateResponseHandler;
import ca.pelrafen.atvlauncher.helpers.http.Downloader;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.sidebar.items.checkbox.SidebarCheckboxViewHolder;
import functional.Presenter;
import functions.Callbacks;
import lists.ItemListHost;
import rx.ObserveOnCompletable;
import rx.PeekCompletable;
import rx.SubscribeOnCompletable;
import rx.TileSingleCreator;
import schedulers.IoScheduler;
import sidebaritems.SwitchItem;
import strings.Texts;

import com.launcher.thangmath.R;

import java.io.File;

/**
 * One listener class serves many screens. Action picks the branch, and owner and listener are cast
 * to the types that branch expects. A mismatched pair throws ClassCastException only when the view
 * is clicked.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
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
                AddSectionDialog.onApplyClick((AddSectionDialog) this.owner, (Context) this.listener);
                return;
            case 1: {
                ManageSectionsDialog dialog = (ManageSectionsDialog) this.owner;
                Context context = (Context) this.listener;
                Section section = dialog.section;
                // Nothing happens when no section has been set on the dialog.
                if (section != null) {
                    TileStore store = dialog.sectionStore;
                    androidx.fragment.app.s_2 single = new TileSingleCreator(1, new SectionDispatchTask(store, section.uuid, null, 1));
                    SubscribeOnCompletable subscribed = single.E(IoScheduler.IO).E(IoScheduler.IO);
                    // The observeOn comes before the peek, so the runnable passed to
                    // PeekCompletable runs on the main thread.
                    ObserveOnCompletable observed = new ObserveOnCompletable(subscribed, AndroidScheduler.mainThread());
                    new PeekCompletable(observed, Callbacks.EMPTY, Callbacks.EMPTY, new TaskRunnable(context, 7, section)).z();
                }
                return;
            }
            case 2: {
                ManageSectionsDialog dialog = (ManageSectionsDialog) this.owner;
                View.OnClickListener onClickListener = (View.OnClickListener) this.listener;
                // The dialog's own apply listener always runs first, then the optional extra
                // listener; a null extra is allowed.
                dialog.applyClickListener.onClick(view);

                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return;
            }
            case 3: {
                ApplicationMenuFragment fragment = (ApplicationMenuFragment) this.owner;
                Section section = (Section) this.listener;
                // Both calls are subscribed separately, so the state change does not wait for the
                // selection to finish. Actions 4 and 6 follow the same pattern.
                fragment.sectionStore.selectForMove(section.uuid).z();
                fragment.getStateStore().setState("state-move").z();
                return;
            }
            case 4: {
                FolderMenuFragment fragment = (FolderMenuFragment) this.owner;
                Section section = (Section) this.listener;
                fragment.sectionStore.selectForMove(section.uuid).z();
                fragment.getStateStore().setState("state-move").z();
                return;
            }
            case 5: {
                FolderMenuFragment fragment = (FolderMenuFragment) this.owner;
                Folder folder = (Folder) this.listener;
                TileStore store = fragment.sectionStore;
                // Nothing here handles the result or an error; the task is only started on IO.
                new TileSingleCreator(1, new TaskRunnable(store, 5, folder)).E(IoScheduler.IO).z();
                return;
            }
            case 6: {
                ShortcutMenuFragment fragment = (ShortcutMenuFragment) this.owner;
                Section section = (Section) this.listener;
                fragment.sectionStore.selectForMove(section.uuid).z();
                fragment.getStateStore().setState("state-move").z();
                return;
            }
            case 7: {
                ShortcutMenuFragment fragment = (ShortcutMenuFragment) this.owner;
                ShortcutEntity shortcut = (ShortcutEntity) this.listener;
                TileStore store = fragment.sectionStore;
                new TileSingleCreator(1, new TileActionRunnable(store, shortcut, 2)).E(IoScheduler.IO).z();
                return;
            }
            case 8: {
                ItemListHost host = (ItemListHost) this.owner;
                ItemNode item = (ItemNode) this.listener;
                host.itemListener.onItemClick(item);
                return;
            }
            case 9: {
                SidebarCheckboxViewHolder holder = (SidebarCheckboxViewHolder) this.owner;
                SwitchItem item = (SwitchItem) this.listener;
                // Toggles from the item's stored value, not from what the checkbox currently
                // shows.
                holder.checkBox.setChecked(!item.checked, true, true);
                return;
            }
            case 10: {
                UpdateChecker checker = (UpdateChecker) this.owner;
                UpdateResponseHandler responseHandler = new UpdateResponseHandler(checker);
                LauncherActivity activity = checker.activity;
                // The loading dialog can't be closed by touching outside while the download runs;
                // the success and failure handlers receive it.
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_loading);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView messageView = (TextView) dialog.findViewById(R.id.message);
                File file = new File(checker.activity.getCacheDir(), "null_null-0.apk");
                Downloader downloader = new Downloader(checker.activity);
                downloader.setDownloadBeginHandler(new DownloadProgressListener(checker, messageView));
                downloader.setDownloadProgressHandler(new DownloadProgressListener(checker, messageView));
                downloader.setDownloadSuccessHandler(new androidx.fragment.app.e_2(dialog, 22, responseHandler));
                downloader.setDownloadFailureHandler(new androidx.fragment.app.e_2(checker, 23, dialog));
                String url = "null?deviceId=" + Settings.Secure.getString(checker.activity.getContentResolver(), "android_id");
                Logger2.log(Texts.concat("Downloading: ", url));
                Logger2.log("Save to: " + file.getAbsolutePath());
                downloader.download(url, file.getAbsolutePath());
                return;
            }
            case 11: {
                UpdateChecker checker = (UpdateChecker) this.owner;
                String version = (String) this.listener;
                SharedPreferences.Editor editor = checker.editor;
                // commit() writes synchronously on the calling thread, unlike apply().
                editor.putString("skip-check-update-version", version);
                editor.commit();
                return;
            }
            default: {
                Presenter presenter = (Presenter) this.owner;
                RecyclerView.b0_2 holder = (RendererViewHolder) this.listener;
                // Every action above 11 lands here, and holder.d() supplies the second argument.
                presenter.invoke(holder, holder.d());
                return;
            }
        }
    }
}
