package app.sidebar2;

import java.util.List;

import app.sidebar.BaseSidebarFragment;

/**
 * Sidebar page that shows a list of actions under a title: subclasses give the title string with
 * {@link #getTitleResId()} and hand their rows to {@link #showActions(int, List)}.
 */
public abstract class BaseMenuFragment extends BaseSidebarFragment {

    /** Title string resource of this page. */
    public abstract int getTitleResId();

    @Override
    public int getLayoutResId() {
        return getTitleResId();
    }

    /** Shows the rows and focuses the one at focusPosition. */
    public void showActions(int focusPosition, List<?> items) {
        setItems(focusPosition, items);
    }
}
