/*
 * Opens a config page when a row on the folder settings page is clicked: id 0 opens the icon page,
 * 1 the title page, and any other id the background page. Each page is made by
 * BaseConfigFragment.newFragment, which gives it an empty argument Bundle and returns null if
 * creation throws.
 */
package app.tileconfig;

import action.ActionListener;
import app.sidemenu.BaseColorFragment;

public final class NavigateAction implements ActionListener {

    public final AppConfigFragment fragment;
    public final int id;

    public NavigateAction(AppConfigFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        AppIconFragment iconFragment;
        switch (id) {
            case 0: {
                Intrinsics.e(fragment, "this$0");
                iconFragment = BaseConfigFragment.newFragment(AppIconFragment.class);
                BaseColorFragment.openFragment(iconFragment);
                break;
            }
            case 1: {
                Intrinsics.e(fragment, "this$0");
                TitleConfigFragment fragment2 = BaseConfigFragment.newFragment(TitleConfigFragment.class);
                BaseColorFragment.openFragment(fragment2);
                break;
            }
            default: {
                Intrinsics.e(fragment, "this$0");
                BackgroundConfigFragment fragment3 = BaseConfigFragment.newFragment(BackgroundConfigFragment.class);
                BaseColorFragment.openFragment(fragment3);
                break;
            }
        }
    }
}
