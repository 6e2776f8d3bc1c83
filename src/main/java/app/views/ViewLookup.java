package app.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up a direct child's view by id, as the view-binding helper of the dialogs does
 * (androidx.viewbinding.ViewBindings.findChildViewById, whose library is not on the classpath).
 * Returns null when the view is not a ViewGroup or no child holds the id.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = (T) group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
