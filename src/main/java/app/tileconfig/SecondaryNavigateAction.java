/*
 * Opens the icon, title or background config page for a row click on AppConfigFragment2, the same
 * way NavigateAction does for the folder page. Kind 0 opens the icon page, 1 the title page, and
 * any other kind the background page.
 */
package app.tileconfig;

import action.ActionListener;
import kotlin.jvm.internal.Intrinsics;
import app.sidemenu.BaseColorFragment;

public final class SecondaryNavigateAction implements ActionListener {

    public final int kind;
    public final AppConfigFragment2 owner;

    public SecondaryNavigateAction(AppConfigFragment2 owner, int _int) {
        this.kind = _int;
        this.owner = owner;
    }

    @Override
    public void onClick() {
        AppIconFragment iconFragment;
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                int i = AppConfigFragment2.REQUEST_CODE;
                // checkNotNullParameter throws if owner is null, before any page is created.
                Intrinsics.checkNotNullParameter(obj, "this$0");
                iconFragment = BaseConfigFragment.newFragment(AppIconFragment.class);
                BaseColorFragment.openFragment(iconFragment);
                break;
            }
            case 1: {
                int i = AppConfigFragment2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(obj, "this$0");
                TitleConfigFragment fragment2 = BaseConfigFragment.newFragment(TitleConfigFragment.class);
                BaseColorFragment.openFragment(fragment2);
                break;
            }
            default: {
                int i = AppConfigFragment2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(obj, "this$0");
                // Reached for every kind other than 0 and 1, not only for 2.
                BackgroundConfigFragment fragment3 = BaseConfigFragment.newFragment(BackgroundConfigFragment.class);
                BaseColorFragment.openFragment(fragment3);
            }
        }
    }
}
