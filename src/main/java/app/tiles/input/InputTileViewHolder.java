package app.tiles.input;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of an input-source tile. */
public class InputTileViewHolder extends TileViewHolder {
    public InputTileViewHolder(View view) {
        super(view);
    }
}
