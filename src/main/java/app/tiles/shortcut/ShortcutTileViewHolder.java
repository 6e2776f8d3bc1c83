package app.tiles.shortcut;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of a shortcut tile. */
public class ShortcutTileViewHolder extends TileViewHolder {
    public ShortcutTileViewHolder(View view) {
        super(view);
    }
}
