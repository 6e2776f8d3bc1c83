package app.adapter;

import java.util.List;

import app.renderer.ItemNode;
import kotlin.jvm.internal.Intrinsics;

public abstract class MovableListAdapter extends ListenerAdapter {
    public String key;
    public int count;

    public MovableListAdapter() {
        // Set in the constructor, so every subclass starts with it on.
        this.diffEnabled = true;
    }

    /**
     * Sets a list of items
     *
     * @param items a list of new items
     */
    public final void setItems(List<? extends ItemNode> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Calls the superclass updateItems directly, not the subclass's override.
        super.updateItems(items);
    }

    /**
     * Moves item at position `from` to position `to`
     *
     * @param from index to move
     * @param to   new index
     */
    public abstract void moveItem(int from, int to);

    /**
     * Two adapters are equal when their keys match, whatever their items; two null keys also count
     * as equal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (!(other instanceof MovableListAdapter)) {
            return false;
        }
        if (Intrinsics.areEqual(((MovableListAdapter) other).key, this.key)) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return this.key == null ? 0 : this.key.hashCode();
    }

    @Override
    public abstract void updateItems(List<? extends ItemNode> items);

    /** The items of this section, as shown. */
    public List<ItemNode> getSectionItems() {
        return getItems();
    }
}
