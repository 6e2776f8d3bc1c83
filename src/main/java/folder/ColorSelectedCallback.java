/*
 * Receives the color picked in the dialog that ColorPickerAction opens. It stores that color as
 * the background of the fragment's current folder tile, sets background type 1 as the reset path
 * does, and passes the tile to the section store.
 */
package folder;

import app.database.launcher.TileStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import launcher.model.Folder;
import launcher.model.Tile;

public final class ColorSelectedCallback extends Lambda implements Function1 {
    public final SectionMenuFragment fragment;

    public ColorSelectedCallback(SectionMenuFragment fm) {
        super(1);
        this.fragment = fm;
    }

    @Override
    public final Object invoke(Object obj) {
        int colour = ((Number) obj).intValue();
        SectionMenuFragment fm = this.fragment;

        Tile tile = fm.folderTile;
        // With no tile the picked color is dropped.
        if (tile != null) {
            ((Folder) tile).folderBackgroundColor = colour;
            ((Folder) tile).folderBackgroundType = 1;
            TileStore sectionStore = fm.sectionStore;
            sectionStore.observeTile(tile).subscribe();
        }

        return Unit.INSTANCE;
    }
}
