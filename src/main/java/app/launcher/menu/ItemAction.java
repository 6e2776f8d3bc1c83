/*
 * Carries out one tile action, chosen by actionId, when it is run; ItemMenuAction subscribes it to
 * a state-machine pop, so it runs only after that pop completes. Id 0 asks the system to uninstall
 * the tile's package. Id 1 opens a folder-creation dialog placed at the tile's section and
 * position. Any other id opens the tile configuration dialog, sized to the tile's on-screen view.
 * All three reach the UI through the owner's sectional grid fragment, so that fragment must still
 * be attached when run is called.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.CreateFolderDialog;
import app.dialog.ConfigDialogFragment;
import app.dialog.ApplicationConfigDialog;
import io.reactivex.functions.Action;
import app.sidemenu.SideMenuFragment;
import app.views.GridItemViews;
import launcher.model.AppTile;

public final class ItemAction implements Action {
   /**
    * Selects the branch in run; every value other than 0 and 1 falls through to the configuration
    * dialog.
    */
   public final int actionId;
   public final ApplicationMenuFragment owner;
   public final AppTile model;

   public ItemAction(ApplicationMenuFragment owner, AppTile model, int actionId) {
      super();
      this.actionId = actionId;
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void run() {
      switch (this.actionId) {
         case 0: {
            Context context = this.owner.getSectionalGridFragment().requireContext();
            String packageName = this.model.getPackageName();

            try {
               Intent intent = new Intent("android.intent.action.DELETE");
               // The package: URI names the app that the system uninstaller should offer to
               // remove.
               intent.setData(Uri.parse("package:".concat(packageName)));
               intent.setFlags(268435456);
               // If starting fails, for example because no activity handles the delete request,
               // the exception is swallowed and the action ends silently.
               context.startActivity(intent);
            } catch (Exception e) {
               // no uninstaller available; the request is dropped
            }
            return;
         }
         case 1: {
            CreateFolderDialog dialog = new CreateFolderDialog(this.owner.getSectionalGridFragment().requireContext());
            // The folder dialog is seeded from the tile, so the new folder lands in the tile's
            // section at the tile's position.
            dialog.folderUuid = this.model.getSectionUuid();
            dialog.sectionIndex = this.model.position;
            dialog.show();
            return;
         }
         default: {
            View tileView = GridItemViews.findTileView(this.owner.getSectionalGridFragment().getRecyclerView(), this.model);
            // If the grid has no view for this tile, nothing is shown, because the dialog needs
            // that view's width and height.
            if (tileView != null) {
               String uuid = this.model.id;
               int width = tileView.getWidth();
               int height = tileView.getHeight();
               Fragment fragment;

               try {
                  // Creation by reflection can throw; any failure leaves fragment null, and the
                  // dialog is then simply not shown.
                  fragment = (SideMenuFragment) ApplicationConfigDialog.class.newInstance();
                  Bundle arguments = new Bundle();
                  arguments.putSerializable("arg-item-uuid", uuid);
                  arguments.putInt("arg-item-view-width", width);
                  arguments.putInt("arg-item-view-height", height);
                  fragment.setArguments(arguments);
               } catch (Exception e) {
                  fragment = null;
               }

               ConfigDialogFragment dialog = (ApplicationConfigDialog) fragment;
               if (dialog != null) {
                  FragmentManager fragmentManager = this.owner.getSectionalGridFragment().requireActivity().getSupportFragmentManager();
                  dialog.showDialog(fragmentManager);
               }
            }
            return;
         }
      }
   }
}
