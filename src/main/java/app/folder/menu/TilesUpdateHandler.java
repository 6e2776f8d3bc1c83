/*
 * Reacts to each tile-section record sent to the folder dialog. It toggles the empty-folder
 * layout, finds or creates the section adapter for the record's uuid, pushes the tiles into it,
 * and posts a focus request. An empty record shows the empty layout and focuses the cancel button.
 * Both of those views must already be initialized, or a Kotlin uninitialized-property exception is
 * thrown. A new adapter is created by SectionFactory and added to the grid only when no adapter
 * exists for that uuid, so later records with the same uuid update it in place.
 */
package app.folder.menu;

import android.view.View;


import app.adapter.HorizontalSectionAdapter;
import app.adapter.MovableListAdapter;
import app.factory.SectionFactory;
import app.launcher2.Logger2;
import relation.TileSectionRecord;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TilesUpdateHandler extends Lambda implements Function1 {
    public final FolderDialogFragment fragment;

    public TilesUpdateHandler(FolderDialogFragment folderDialogFragment) {
        super(1);
        this.fragment = folderDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TileSectionRecord record = (TileSectionRecord) obj;
        Logger2.logDebug("Section with tiles update event");
        FolderDialogFragment folderDialogFragment = this.fragment;
        if (record.getTiles().isEmpty()) {
            View view = folderDialogFragment.emptyFolderLinearLayout;
            if (view != null) {
                view.setVisibility(0);
                View view2 = folderDialogFragment.cancelButton;
                if (view2 != null) {
                    view2.requestFocus();
                } else {
                    // This call always throws; the following throw null only satisfies the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("emptyFolderLinearLayout");
                throw null;
            }
        } else if (folderDialogFragment.emptyFolderLinearLayout != null) {
            folderDialogFragment.emptyFolderLinearLayout.setVisibility(8);
        }
        // The uuid lookup keeps one adapter per section across repeated update events.
        MovableListAdapter adapter = folderDialogFragment.getRecyclerView().findSectionAdapter(record.uuid);
        if (adapter == null) {
            adapter = SectionFactory.create(folderDialogFragment.requireContext(), record);
            // A horizontal section shows its tiles as one item, its row (as the home grid does).
            if (adapter instanceof HorizontalSectionAdapter) {
                adapter.setItems(java.util.Collections.singletonList(((HorizontalSectionAdapter) adapter).getDelegate()));
            }
            folderDialogFragment.getRecyclerView().addSectionAdapter(adapter);
        }
        // This runs for both found and newly created adapters, so a new adapter receives its tiles
        // here.
        adapter.updateItems(record.getTiles());
        folderDialogFragment.getRecyclerView().post(() -> focusTiles(folderDialogFragment, record));
        folderDialogFragment.setDecorated(true);
        return Unit.INSTANCE;
    }

    /** Once the grid has laid out the tiles, focus goes to them (an empty folder focuses cancel). */
    private static void focusTiles(FolderDialogFragment fragment, TileSectionRecord record) {
        if (!record.getTiles().isEmpty()) {
            fragment.getRecyclerView().requestFocus();
        }
    }
}
