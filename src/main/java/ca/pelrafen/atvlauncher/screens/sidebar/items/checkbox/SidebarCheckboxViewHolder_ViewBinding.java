/*
 * Resolves the checkbox row's four views from the item view, casting the icon to ImageView, the
 * two lines to TextView and the check box to SmoothCheckBoxView; a missing id or a view of another
 * type aborts with an error naming the field.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.checkbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ca.pelrafen.atvlauncher.widget.SmoothCheckBoxView.SmoothCheckBoxView;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class SidebarCheckboxViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public SidebarCheckboxViewHolder_ViewBinding(SidebarCheckboxViewHolder target, View source) {
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.firstLine = Utils.castView(Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.castView(Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'", TextView.class);
    // The check_box id must point to a SmoothCheckBoxView in the row layout, or this cast fails.
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.check_box, "field 'checkBox'"), R.id.check_box, "field 'checkBox'", SmoothCheckBoxView.class);
  }
}
