/*
 * Fetches the dropdown row's icon, two lines and value text from the item view and assigns them to
 * the holder's package-private fields, which this class can reach because it shares the holder's
 * package; a missing id or wrong view type aborts with an error naming the field.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.dropdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class SidebarDropdownViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public SidebarDropdownViewHolder_ViewBinding(SidebarDropdownViewHolder target, View source) {
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.firstLine = Utils.castView(Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.castView(Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'", TextView.class);
    target.value = Utils.castView(Utils.findRequiredView(source, R.id.value, "field 'value'"), R.id.value, "field 'value'", TextView.class);
  }
}
