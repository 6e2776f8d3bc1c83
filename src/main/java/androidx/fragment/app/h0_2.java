package androidx.fragment.app;

import android.view.View;

/**
 * App view holder (not a library class, despite its package: the shrunk build put it here). It
 * keeps a root view and three child views of a small layout, e.g. a SeekBarTitleView (a root, b
 * seek bar, c title, d value) or the position dialog (a root, b close button, c X slider, d Y
 * slider). Callers cast the children to their types.
 */
public final class h0_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;

    public h0_2(View a, View b, View c, View d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
