package app.tiles.folder;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of a folder tile. */
public class FolderTileViewHolder extends TileViewHolder {
    public FolderTileViewHolder(View view) {
        super(view);
    }
}
