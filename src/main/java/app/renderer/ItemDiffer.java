package app.renderer;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.i_2;

import java.util.ArrayList;

/**
 * DiffUtil callback over two item lists. The adapter fills oldItems and newItems before each diff;
 * subclasses say when two items are the same item and when their contents are equal.
 */
public abstract class ItemDiffer<T> extends DiffUtil.Callback implements i_2.b_2 {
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

    // The names the shrunk build gave DiffUtil.Callback's methods, which RendererAdapter's inlined
    // diff calls (see i_2.b_2). Each one hands over to the method it stands for.

    /** getOldListSize */
    @Override
    public int g() {
        return getOldListSize();
    }

    /** getNewListSize */
    @Override
    public int f() {
        return getNewListSize();
    }

    /** areItemsTheSame */
    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }

    /** areContentsTheSame */
    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItemPosition, newItemPosition);
    }

    /** getChangePayload */
    @Override
    public Object c(int oldItemPosition, int newItemPosition) {
        return getChangePayload(oldItemPosition, newItemPosition);
    }
}
