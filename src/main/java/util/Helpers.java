package util;

import android.view.View;

import app.views.ViewLookup;

/** Small helpers the dialogs call: the child-view lookup of their bindings and a long compare. */
public final class Helpers {
    private Helpers() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewLookup.findChildViewById(rootView, id);
    }

    /** Same as Long.compare: negative when a is smaller, 0 when equal, positive when larger. */
    public static int compareLong(long a, long b) {
        return Long.compare(a, b);
    }
}
