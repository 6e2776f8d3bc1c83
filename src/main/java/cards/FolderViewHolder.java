package cards;

import android.view.View;

import app.tiles.folder.FolderTileViewHolder;

/** Holder of a folder card drawn by {@link FolderAdapter}. */
public class FolderViewHolder extends FolderTileViewHolder {
    public FolderViewHolder(View view) {
        super(view);
    }
}
