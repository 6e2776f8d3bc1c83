package applications;

import android.view.View;

import app.tiles.application.ApplicationTileViewHolder;

/** Holder of an application card drawn by {@link AppAdapter}. */
public class AppHolder extends ApplicationTileViewHolder {
    public AppHolder(View view) {
        super(view);
    }
}
