/*
 * Builds the picker rows that list the folders of one section, for FolderPickerFragment. The task
 * has two modes that share the fragment and one list. Mode 0 reads the section and item uuids from
 * the fragment arguments, loads that section with its tiles and the tile for the item uuid, and
 * appends one row per Folder tile. Any other mode hands the list to showColumnItems in column 0.
 * FolderPickerFragment runs mode 0 on the io scheduler and then mode 1 on the main thread once
 * mode 0 completes, so the list is filled before it is shown.
 */
package app.launcher.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.launcher.thangmath.R;

import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import relation.TileSectionRecord;
import action.ActionItem;
import ca.pelrafen.atvlauncher.helpers.http.DownloadCallback;
import launcher.model.Folder;
import launcher.model.Tile;

import java.util.ArrayList;
import java.util.Iterator;

public final class FolderLoadTask implements io.reactivex.functions.Action {
    /**
     * 0 fills items; every other value displays them.
     */
    public final int mode;
    public final FolderPickerFragment owner;
    public final ArrayList items;

    public FolderLoadTask(FolderPickerFragment owner, ArrayList items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        String itemUuid;
        switch (mode) {
            case 0: {
                TileSectionRecord sectionWithItems;
                // If either argument is missing, or the section or tile lookup returns null,
                // nothing is added and the later display step shows an empty menu.
                String string = owner.requireArguments().getString("arg_section_uuid");
                if (string != null && (itemUuid = owner.requireArguments().getString("arg_item_uuid")) != null) {
                    TileStore sectionStore = owner.sectionStore;
                    if (sectionStore == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                        throw null;
                    }
                    // The store is cast to LauncherDaoImpl, so any other TileStore implementation
                    // fails here with ClassCastException.
                    TileSectionRecord buildSection = ((LauncherDaoImpl) sectionStore).getSectionWithItems(string);
                    if (buildSection != null && (sectionWithItems = buildSection) != null) {
                        TileStore sectionStore2 = owner.sectionStore;
                        if (sectionStore2 != null) {
                            // blockingGet waits on the calling thread, which is why mode 0 runs on
                            // the io scheduler.
                            Tile tile = (Tile) sectionStore2.observeSection(itemUuid).blockingGet();
                            if (tile != null) {
                                ArrayList arrayList = new ArrayList();
                                for (Object obj : sectionWithItems.getTiles()) {
                                    // Only Folder tiles become rows, in tile order: a section
                                    // holding three apps and two folders gives two rows.
                                    if (Folder.class.isInstance(obj)) {
                                        arrayList.add(obj);
                                    }
                                }
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    Folder next = (Folder) it2.next();
                                    Context applicationContext = owner.requireActivity().getApplicationContext();
                                    Drawable folderIcon = androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.ic_type_folder);
                                    String label = next.getLabel();
                                    // Each row's callback is bound to the owner, the looked-up
                                    // tile and its own folder.
                                    DownloadCallback downloadCallback = new DownloadCallback(owner, tile, next);
                                    items.add(new ActionItem(null, folderIcon, null, label, null, Boolean.FALSE, downloadCallback, null, Boolean.FALSE));
                                }
                                break;
                            } else {
                                break;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
                            throw null;
                        }
                    }
                }
                break;
            }
            default:
                owner.showColumnItems(0, items);
                break;
        }
    }
}
