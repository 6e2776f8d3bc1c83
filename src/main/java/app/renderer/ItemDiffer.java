package app.renderer;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

/**
 * DiffUtil callback over two item lists. The adapter fills oldItems and newItems before each diff;
 * subclasses say when two items are the same item and when their contents are equal.
 */
public abstract class ItemDiffer<T> extends DiffUtil.Callback {
    public final ArrayList<T> oldItems = new ArrayList<>();
    public final ArrayList<T> newItems = new ArrayList<>();

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);
}
