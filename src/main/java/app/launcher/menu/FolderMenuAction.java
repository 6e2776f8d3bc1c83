/*
 * Runs one of three folder context-menu commands, chosen by kind: confirm deleting the folder,
 * create a folder, or open the folder's settings dialog. Each command reaches the UI through the
 * owning menu fragment's grid fragment. That grid fragment supplies the context, the recycler view
 * and the activity's fragment manager. The folder model is fixed at construction and shared by all
 * three commands.
 */
package app.launcher.menu;

import android.os.Bundle;
import android.view.View;

import app.dialog.ConfigDialogFragment;
import app.dialog.FolderConfigDialog;
import app.dialog2.ConfirmationDialog;
import app.dialogs.CreateFolderDialog;
import app.dialogs.DispatchClickListener;
import app.sidemenu.SideMenuFragment;
import app.views.GridItemViews;
import com.launcher.thangmath.R;
import launcher.model.Folder;
import launcher.model.Tile;
import io.reactivex.functions.Action;

public final class FolderMenuAction implements Action {
    /**
     * 0 asks to confirm deletion, 1 opens the create-folder dialog, and any other value opens the
     * folder settings.
     */
    public final int kind;
    public final FolderMenuFragment owner;
    public final Folder model;

    public FolderMenuAction(FolderMenuFragment owner, Folder model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Tile model = this.model;
        FolderMenuFragment owner = this.owner;
        switch (kind) {
            case 0: {
                int index = FolderMenuFragment.index;
                // These Intrinsics checks throw NullPointerException at once if the owner or the
                // folder is null, before any dialog is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                ConfirmationDialog dialog = new ConfirmationDialog(owner.getSectionalGrid().requireContext(), 0);
                dialog.setTitle(R.string.delete_folder_confirmation_dialog_title);
                dialog.binding.message.setText(R.string.delete_folder_confirmation_dialog_content);

                // The confirmation dialog passes its click to this listener, which carries the
                // owner and the folder together with the fixed kind 5. Whatever happens after
                // confirmation is left to that listener.
                DispatchClickListener listener = new DispatchClickListener(owner, 5, model);

                dialog.clickListener = listener;
                dialog.show();
                return;
            }
            case 1: {
                int index = FolderMenuFragment.index;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                CreateFolderDialog dialog = new CreateFolderDialog(owner.getSectionalGrid().requireContext());
                // The new folder goes into this folder's section (name) at this folder's position.
                dialog.folderUuid = model.name;
                dialog.sectionIndex = model.position;
                dialog.show();
                return;
            }
            default: {
                int index = FolderMenuFragment.index;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "$model");
                // The folder's tile view is looked up in the grid's recycler view; if it is not
                // found (null), no settings dialog opens.
                View view = GridItemViews.findItemView(owner.getSectionalGrid().getRecyclerView(), model);
                if (view != null) {
                    String id = model.id;
                    int width = view.getWidth();
                    int height = view.getHeight();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "uuid");
                    androidx.fragment.app.Fragment fragment;
                    try {
                        Class clazz = FolderConfigDialog.class;
                        fragment = (SideMenuFragment) clazz.newInstance();
                        Bundle bundle = new Bundle();
                        // The dialog gets the folder id and the tile view's current pixel size
                        // under these argument keys. For example, a 240 by 135 tile stores width
                        // 240 and height 135.
                        bundle.putSerializable("arg-item-uuid", id);
                        bundle.putInt("arg-item-view-width", width);
                        bundle.putInt("arg-item-view-height", height);
                        fragment.setArguments(bundle);
                    } catch (Exception ignored) {
                        fragment = null;
                    }
                    ConfigDialogFragment dialog = (FolderConfigDialog) fragment;
                    if (dialog != null) {
                        // The fragment manager comes from the grid fragment's activity, so the
                        // dialog is added at activity level rather than as a child of this menu.
                        androidx.fragment.app.FragmentManager fragmentManager = owner.getSectionalGrid().requireActivity().getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "sectionalGridFragment.re\u2026().supportFragmentManager");
                        dialog.showDialog(fragmentManager);
                    }
                }
                return;
            }
        }
    }
}
