package app.sections;

import app.renderer.ItemNode;

/** The last row of the manage-sections list: opens the add-section dialog. */
public class AddSectionItem implements ItemNode {
    public static final int VIEW_TYPE = 300;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean equals(Object other) {
        // There is one such row, so every instance is the same item for the list diff.
        return other instanceof AddSectionItem;
    }

    @Override
    public int hashCode() {
        return VIEW_TYPE;
    }
}
