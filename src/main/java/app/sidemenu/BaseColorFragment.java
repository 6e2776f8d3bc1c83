package app.sidemenu;

import androidx.fragment.app.Fragment;

import app.bus.EventBus;
import app.sidebar.BaseSidebarFragment;

/**
 * Base of the pages shown inside a {@link SideMenuFragment} (tile, folder and colour settings).
 * The static helpers talk to the side menu that is showing through the event bus: it shows the
 * fragment of a {@link ShownEvent}, and goes back (or closes) on a {@link HiddenEvent}.
 */
public abstract class BaseColorFragment extends BaseSidebarFragment {

    /** Asks the side menu to show {@link #fragment} over its current page. */
    public static final class ShownEvent {
        public final Fragment fragment;

        public ShownEvent(Fragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Asks the side menu to go back one page, or to close when {@link #close} is set. */
    public static final class HiddenEvent {
        public final boolean close;

        public HiddenEvent(boolean close) {
            this.close = close;
        }
    }

    public static void openFragment(Fragment fragment) {
        EventBus.getInstance().post(new ShownEvent(fragment));
    }

    public static void openContent(Fragment fragment) {
        openFragment(fragment);
    }

    public static void showSideMenuContent(Fragment fragment) {
        openFragment(fragment);
    }

    public static void navigateBack() {
        EventBus.getInstance().post(new HiddenEvent(false));
    }

    public static void goBack() {
        navigateBack();
    }

    public static void closeSideMenu() {
        EventBus.getInstance().post(new HiddenEvent(true));
    }
}
