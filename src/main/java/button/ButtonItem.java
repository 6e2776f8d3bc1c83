package button;

import android.view.View;

import app.model.NamedItem;

/**
 * Sidebar row with its own view: a layout resource (e.g. R.layout.item_sidebar_back) or, when
 * layoutRes is -1 / null, a ready-made header view.
 */
public class ButtonItem extends NamedItem {
    public static final int VIEW_TYPE = 40;

    public final Integer layoutRes;
    public final View headerView;
    public final Boolean focusable;
    public final ItemClickListener listener;

    public ButtonItem(Integer layoutRes, View headerView, Boolean focusable, ItemClickListener listener) {
        super(null);
        this.layoutRes = layoutRes;
        this.headerView = headerView;
        this.focusable = focusable;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
