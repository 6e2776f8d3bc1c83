package app.placeholder;

import app.renderer.ItemNode;

/**
 * Stand-in row of a list whose content is not there yet (e.g. while loading). Every placeholder
 * counts as the same item for the diff (ItemDiffCallback mode 0).
 */
public class PlaceholderItem implements ItemNode {
    public static final int VIEW_TYPE = 90;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
