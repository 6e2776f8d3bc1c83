package app.menu;

import app.model.NamedItem;

/** Separator line between groups of menu rows (rendered by app.info.InfoItemDelegate). */
public class DividerItem extends NamedItem {
    public static final int VIEW_TYPE = 60;

    public final boolean focusable;

    public DividerItem(String id, boolean focusable) {
        super(id);
        this.focusable = focusable;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
