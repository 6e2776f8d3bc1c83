package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import viewbinding.ViewBindingUtils;

import ca.pelrafen.atvlauncher.widget.SeekBarView;

import com.launcher.thangmath.R;

public class SidebarSeekBarViewHolder_ViewBinding implements Unbinder {
  /**
   * Each id must exist in the row layout with a view of the listed type. Assignment order does not
   * matter because the fields are independent.
   */
  public SidebarSeekBarViewHolder_ViewBinding(SidebarSeekBarViewHolder target, View source) {
    target.value =
        ViewBindingUtils.castView(
            ViewBindingUtils.findRequiredView(source, R.id.value, "field 'value'"),
            R.id.value,
            "field 'value'",
            TextView.class);
    target.title =
        ViewBindingUtils.castView(
            ViewBindingUtils.findRequiredView(source, R.id.title, "field 'title'"),
            R.id.title,
            "field 'title'",
            TextView.class);
    target.seekbar =
        ViewBindingUtils.castView(
            ViewBindingUtils.findRequiredView(source, R.id.seekbar, "field 'seekbar'"),
            R.id.seekbar,
            "field 'seekbar'",
            SeekBarView.class);
  }
}
