package lists;

import app.renderer.ItemNode;

/**
 * Owner of an item list that reports clicks on its rows (DispatchClickListener action 8 hands the
 * clicked item to itemListener).
 */
public abstract class ItemListHost {
    public OnItemClickListener itemListener;

    public interface OnItemClickListener {
        void onItemClick(ItemNode item);
    }
}
