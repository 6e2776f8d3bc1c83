/*
 * Supplies the TextViews that the sidebar's title switcher fades between, each themed and sized
 * from the app's resources.
 */
package app.sidebar;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.launcher.thangmath.R;

public final class SidebarViewFactory implements ViewSwitcher.ViewFactory {
    public final SidebarActivity activity;

    public SidebarViewFactory(SidebarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View makeView() {
        final android.view.ContextThemeWrapper wrapper = new android.view.ContextThemeWrapper(activity.getApplication(), R.style.Text);
        final TextView view = new TextView(wrapper);
        // The dimension is read in pixels and set in pixels, so it is not scaled a second time as
        // sp.
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.sidebar_title_text_size));
        return view;
    }
}
