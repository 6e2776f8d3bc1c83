package app.diff;

import java.util.Objects;

import app.renderer.DiffCallback;
import app.renderer.ItemNode;

/**
 * The renderer adapters' default differ: two items are the same item, and have the same contents,
 * when they are equal. mode is kept for the callers that pass one; every mode compares this way.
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
        return Objects.equals(oldItem, newItem);
    }
}
