/*
 * Dispatches clicks from the TileConfigFragment action rows by type: 0 opens AppIconFragment, 1
 * opens TitleConfigFragment, and any other value opens BackgroundConfigFragment. Each page is
 * built by BaseConfigFragment.newFragment and shown through BaseColorFragment.openContent.
 */
package app.tileconfig;

import action.ActionListener;
import kotlin.jvm.internal.Intrinsics;
import app.sidemenu.BaseColorFragment;

public final class TileConfigClickHandler implements ActionListener {

    public final int type;
    public final TileConfigFragment fragment;

    public TileConfigClickHandler(TileConfigFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        switch (type) {
            case 0: {
                TileConfigFragment fragment = this.fragment;
                final int classInit = TileConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseColorFragment.openContent(BaseConfigFragment.newFragment(AppIconFragment.class));
                return;
            }
            case 1: {
                TileConfigFragment fragment = this.fragment;
                final int classInit = TileConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseColorFragment.openContent(BaseConfigFragment.newFragment(TitleConfigFragment.class));
                return;
            }
            // Serves type 2, the background row, and any other value not listed above.
            default:
                TileConfigFragment fragment = this.fragment;
                final int classInit = TileConfigFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseColorFragment.openContent(BaseConfigFragment.newFragment(BackgroundConfigFragment.class));
                return;
        }
    }
}
