package app.sidebar2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.launcher.thangmath.R;

import app.database.launcher.GsonBackedDao;
import app.sidebar.BaseSidebarFragment;
import app.sidebar.SidebarActivity;

/**
 * Concrete sidebar list page. Subclasses give the title string with {@link #getTitleRes()}; the
 * plain page (built by the DI registry) has no title and shows the items it is given.
 */
public class SidebarFragment extends BaseSidebarFragment {

    /** Settings store, injected (FieldInjector kind 2). */
    public GsonBackedDao dao;

    public SidebarFragment() {
    }

    /** Title string resource of this page, 0 for none. */
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getLayoutResId() {
        return getTitleRes();
    }

    /** Shows page over this one in the same container; back returns here. */
    public void openFragment(Fragment page) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof SidebarActivity && getParentFragment() == null) {
            SidebarActivity sidebar = (SidebarActivity) activity;
            sidebar.titleStack.add(sidebar.currentTitle);
            sidebar.closeOnExitStack.add(Boolean.FALSE);
        }
        int containerId = ((View) requireView().getParent()).getId();
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.sidebar_right_in, R.animator.sidebar_left_out,
                        R.animator.sidebar_left_in, R.animator.sidebar_right_out)
                .replace(containerId, page, null)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Goes back to the page below this one. */
    public void goBack() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof SidebarActivity && getParentFragment() == null) {
            activity.onBackPressed();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
