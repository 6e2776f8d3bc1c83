package app.diff;

import java.util.Objects;

import app.database.launcher.TileStoreKt;
import app.renderer.DiffCallback;
import app.renderer.ItemNode;
import launcher.model.Tile;

/**
 * The renderer adapters' default differ: two items are the same item, and have the same contents,
 * when they are equal. mode is kept for the callers that pass one; every mode compares this way.
 * A tile read again from the database is a new copy with the same id, so tiles also compare their
 * stored values: a changed tile (say a widget slot that got its widget id) is bound again.
 */
public class DefaultItemDiffCallback extends DiffCallback {
    public final int mode;

    public DefaultItemDiffCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean areItemsTheSame(ItemNode oldItem, ItemNode newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(ItemNode oldItem, ItemNode newItem) {
        if (oldItem instanceof Tile && newItem instanceof Tile) {
            return TileStoreKt.sameContents((Tile) oldItem, (Tile) newItem);
        }
        return Objects.equals(oldItem, newItem);
    }
}
