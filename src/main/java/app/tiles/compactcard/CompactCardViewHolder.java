package app.tiles.compactcard;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of a compact card tile. */
public class CompactCardViewHolder extends TileViewHolder {
    public CompactCardViewHolder(View view) {
        super(view);
    }
}
