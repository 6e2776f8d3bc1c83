package app.tiles.shortcut;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of a shortcut card. */
public class ShortcutViewHolder extends TileViewHolder {
    public ShortcutViewHolder(View view) {
        super(view);
    }
}
