/*
 * Fills the three SidebarSeekBarViewHolder fields from the row view when ButterKnife.bind runs.
 * Each lookup uses findRequiredView, which throws if the ID is absent, and castView, which throws
 * if the view has another class. A layout lacking value, title or seekbar therefore fails when the
 * holder is built, not later.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ca.pelrafen.atvlauncher.widget.SeekBarView;

import com.launcher.thangmath.R;

public class SidebarSeekBarViewHolder_ViewBinding implements Unbinder {
  public SidebarSeekBarViewHolder_ViewBinding(SidebarSeekBarViewHolder target, View source) {
    target.value =
        Utils.castView(
            Utils.findRequiredView(source, R.id.value, "field 'value'"),
            R.id.value,
            "field 'value'",
            TextView.class);
    target.title =
        Utils.castView(
            Utils.findRequiredView(source, R.id.title, "field 'title'"),
            R.id.title,
            "field 'title'",
            TextView.class);
    target.seekbar =
        Utils.castView(
            Utils.findRequiredView(source, R.id.seekbar, "field 'seekbar'"),
            R.id.seekbar,
            "field 'seekbar'",
            SeekBarView.class);
  }

  @Override
  public void unbind() {
  }
}
