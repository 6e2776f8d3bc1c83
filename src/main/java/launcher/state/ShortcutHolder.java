package launcher.state;

import android.view.View;

import app.tiles.shortcut.ShortcutTileViewHolder;

/** Holder of a shortcut card drawn by {@link ShortcutAdapter}. */
public class ShortcutHolder extends ShortcutTileViewHolder {
    public ShortcutHolder(View view) {
        super(view);
    }
}
