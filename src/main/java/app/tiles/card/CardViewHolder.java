package app.tiles.card;

import android.view.View;

import app.tiles.TileViewHolder;

/** Holder of a card tile. */
public class CardViewHolder extends TileViewHolder {
    public CardViewHolder(View view) {
        super(view);
    }
}
