/*
 * Holds one list item in a final field set at construction.
 */
package app.item;

import app.adapter.ListItem;

public final class ItemHolder {

    public final ListItem item;

    public ItemHolder(ListItem item) {
        this.item = item;
    }

}
