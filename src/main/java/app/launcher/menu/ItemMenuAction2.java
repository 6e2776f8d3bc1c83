/*
 * Runs one shortcut action against the grid fragment, chosen by actionType. 0 opens a
 * CreateFolderDialog with the tile's section id and position, and 1 opens a ShortcutConfigDialog
 * sized to the tile's on-screen view. Any other value shows a delete confirmation dialog.
 * ItemActionCallback subscribes it to a state-machine transition.
 */
package app.launcher.menu;

import android.os.Bundle;
import android.view.View;

import io.reactivex.functions.Action;
import app.dialog.ShortcutConfigDialog;
import app.dialog2.ConfirmationDialog;
import app.dialogs.CreateFolderDialog;
import app.dialogs.DispatchClickListener;
import app.views.GridItemViews;
import com.launcher.thangmath.R;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;

public final class ItemMenuAction2 implements Action {
    public final int actionType;
    public final ShortcutMenuFragment fragment;
    public final ShortcutEntity model;

    public ItemMenuAction2(ShortcutMenuFragment fragment, ShortcutEntity model, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void run() {
        int type = this.actionType;
        Tile tile = this.model;
        ShortcutMenuFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                CreateFolderDialog dialog = new CreateFolderDialog(fragment.getSectionalGridFragment().requireContext());
                dialog.folderUuid = tile.getSectionId();
                dialog.sectionIndex = tile.position;
                dialog.show();
                return;
            }
            case 1: {
                // If findTileView returns null, no dialog appears.
                View view = GridItemViews.findTileView(fragment.getSectionalGridFragment().getRecyclerView(), tile);
                if (view != null) {
                    String uuid = tile.id;
                    int width = view.getWidth();
                    int height = view.getHeight();
                    ShortcutConfigDialog dialog;
                    try {
                        // Reflective newInstance needs a public no-argument constructor; if
                        // anything here throws, dialog stays null and the click does nothing.
                        dialog = ShortcutConfigDialog.class.newInstance();
                        Bundle bundle = new Bundle();
                        // The arguments pass the tile id plus the view's current pixel size; for
                        // example, a 320 by 180 view gives width 320 and height 180.
                        bundle.putSerializable("arg-item-uuid", uuid);
                        bundle.putInt("arg-item-view-width", width);
                        bundle.putInt("arg-item-view-height", height);
                        dialog.setArguments(bundle);
                    } catch (Exception e) {
                        dialog = null;
                    }
                    if (dialog != null) {
                        dialog.showDialog(fragment.getSectionalGridFragment().requireActivity().getSupportFragmentManager());
                    }
                }
                return;
            }
            default: {
                // Until the user clicks, the tile is only held by the DispatchClickListener that
                // the dialog calls.
                ConfirmationDialog dialog = new ConfirmationDialog(fragment.getSectionalGridFragment().requireContext(), 0);
                dialog.setTitle(R.string.delete_shortcut_confirmation_dialog_title);
                dialog.binding.message.setText(R.string.delete_shortcut_confirmation_dialog_content);
                dialog.clickListener = new DispatchClickListener(fragment, 7, tile);
                dialog.show();
                return;
            }
        }
    }
}
