package sidebar;

import app.sidebar.BaseSidebarFragment;

/**
 * Sidebar list page whose title string comes from {@link #getTitleRes()} (the folder file list
 * pages extend it).
 */
public abstract class SidebarBaseFragment extends BaseSidebarFragment {

    /** Title string resource of this page. */
    public abstract int getTitleRes();

    @Override
    public int getLayoutResId() {
        return getTitleRes();
    }
}
