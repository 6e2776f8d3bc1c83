package app.tiles.application;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of an application tile. */
public class ApplicationTileViewHolder extends TileViewHolder {
    public ApplicationTileViewHolder(View view) {
        super(view);
    }
}
