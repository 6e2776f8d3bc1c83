package app.sidemenu;

import io.reactivex.functions.Consumer;

/**
 * Bus handler of a {@link SideMenuFragment}: kind 0 shows the fragment of a ShownEvent, kind 1
 * goes back (or closes the menu) on a HiddenEvent.
 */
public final class SideMenuEventHandler implements Consumer<Object> {
    public final SideMenuFragment menu;
    public final int kind;

    public SideMenuEventHandler(SideMenuFragment menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 0:
                menu.showContent(((BaseColorFragment.ShownEvent) event).fragment);
                break;
            default:
                if (((BaseColorFragment.HiddenEvent) event).close) {
                    menu.onClose(true, false);
                } else {
                    menu.onBackPressed();
                }
                break;
        }
    }
}
