/*
 * Handles a choice from a card's popup menu in the folder dialog, using the clicked card's tile
 * and view and the shared folder controller. The item id picks the action, and the group id tells
 * apart actions that share an item id, such as app and shortcut settings under item 2. Item 1
 * moves the controller into its move state, item 2 opens a settings dialog sized to the card, item
 * 3 runs a TileTask on the io scheduler, and item 4 in group 0 asks the system to uninstall the
 * app behind the tile. Returns true when the choice was handled and false for any other
 * combination.
 */
package folderdialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView;

import app.dialog.ApplicationConfigDialog;
import app.dialog.ConfigDialogFragment;
import app.dialog.ShortcutConfigDialog;

import kotlin.jvm.internal.Intrinsics;

import launcher.model.AppTile;
import launcher.model.Tile;

import io.reactivex.schedulers.Schedulers;

import app.database.launcher.TileStore;
import app.database.launcher.TileTask;

import io.reactivex.Completable;

public final class CardMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderDialogController controller;
    public final Tile tile;
    public final BaseCardView view;

    public CardMenuItemListener(FolderDialogController folderDialogController, Tile tile, BaseCardView baseCardView) {
        this.controller = folderDialogController;
        this.tile = tile;
        this.view = baseCardView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FolderDialogController folderDialogController = this.controller;
        Intrinsics.checkNotNullParameter(folderDialogController, "this$0");
        Tile tile = this.tile;
        Intrinsics.checkNotNullParameter(tile, "$item");
        BaseCardView baseCardView = this.view;
        Intrinsics.checkNotNullParameter(baseCardView, "$view");
        // Item 1 and item 3 ignore the group, while items 2 and 4 depend on it.
        int itemId = menuItem.getItemId();
        int groupId = menuItem.getGroupId();
        if (itemId == 1) {
            folderDialogController.getStateMachine().transitionTo("state-move", false);
        } else if (itemId == 2 && groupId == 0) {
            int defaultValue = ConfigDialogFragment.DEFAULT_VALUE;
            // The dialog is sized from the card's current width and height, and a null from the
            // factory still counts the click as handled.
            ApplicationConfigDialog applicationConfigDialog = (ApplicationConfigDialog) ConfigDialogFragment.Factory.create(tile.id, baseCardView.getWidth(), baseCardView.getHeight(), ApplicationConfigDialog.class);
            if (applicationConfigDialog == null) {
                return true;
            }
            FragmentActivity launcherActivity = folderDialogController.launcherActivity;
            // launcherActivity is a late-initialised property, so reading it before it is set
            // throws UninitializedPropertyAccessException.
            if (launcherActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
                throw null;
            }
            FragmentManager fragmentManager = launcherActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "launcherActivity.supportFragmentManager");
            applicationConfigDialog.showDialog(fragmentManager);
        } else if (itemId == 2 && groupId == 1) {
            int defaultValue = ConfigDialogFragment.DEFAULT_VALUE;
            ShortcutConfigDialog shortcutConfigDialog = (ShortcutConfigDialog) ConfigDialogFragment.Factory.create(tile.id, baseCardView.getWidth(), baseCardView.getHeight(), ShortcutConfigDialog.class);
            if (shortcutConfigDialog == null) {
                return true;
            }
            FragmentActivity launcherActivity = folderDialogController.launcherActivity;
            if (launcherActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("launcherActivity");
                throw null;
            }
            FragmentManager fragmentManager = launcherActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "launcherActivity.supportFragmentManager");
            shortcutConfigDialog.showDialog(fragmentManager);
        } else if (itemId == 3) {
            // sectionStore must be initialised just like launcherActivity, or this throws.
            TileStore tileStore = folderDialogController.sectionStore;
            if (tileStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                throw null;
            }
            String sectionId = folderDialogController.getFragment().getFolder().getSectionId();
            // The open folder's section id and position go to the task together with the tile.
            int position = folderDialogController.getFragment().getFolder().position;
            // The task runs on the io scheduler and is not awaited, so the menu returns before the
            // work completes.
            Completable.fromAction(new TileTask(tileStore, tile, sectionId, position)).subscribeOn(Schedulers.io()).subscribe();
        } else if (itemId == 4 && groupId == 0) {
            Context context = folderDialogController.getFragment().requireContext();
            // Only an AppTile with a package name gets an uninstall request; any other tile still
            // returns true with no action taken.
            AppTile appTile = tile instanceof AppTile ? (AppTile) tile : null;
            String packageName = appTile != null ? appTile.getPackageName() : null;
            if (packageName != null) {
                // Any exception from starting the activity, such as no app handling the DELETE
                // action, is swallowed and the click still counts as handled.
                try {
                    Intent intent = new Intent("android.intent.action.DELETE");
                    // The data URI names the package, for example "package:com.example.app".
                    intent.setData(Uri.parse("package:" + packageName));
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        } else {
            // Unmatched combinations, such as item 4 in group 1 or item 5, are left for other
            // handlers.
            return false;
        }
        return true;
    }
}
