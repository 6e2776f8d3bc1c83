/*
 * Holds one list item in a final field set at construction.
 */
package app.item;

import app.adapter.ListItem;

public final class ItemWrapper {

    public final ListItem item;

    public ItemWrapper(ListItem item) {
        this.item = item;
    }

}
