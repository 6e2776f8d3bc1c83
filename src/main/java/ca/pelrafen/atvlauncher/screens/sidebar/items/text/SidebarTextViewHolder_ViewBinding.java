/*
 * Assigns the icon, both text lines and the pro label of a SidebarTextViewHolder from its row
 * view. findRequiredView throws when an ID is absent and castView throws when the found view has
 * another class, so the row layout must hold all four with these types.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class SidebarTextViewHolder_ViewBinding implements Unbinder {
  public SidebarTextViewHolder_ViewBinding(SidebarTextViewHolder target, View source) {
    target.icon = Utils.castView(Utils.findRequiredView(source,
        R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.firstLine = Utils.castView(Utils.findRequiredView(source,
        R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.castView(Utils.findRequiredView(source,
        R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'", TextView.class);
    target.proLabel = Utils.castView(Utils.findRequiredView(source,
        R.id.pro_label, "field 'proLabel'"), R.id.pro_label, "field 'proLabel'", TextView.class);
  }

  /**
   * unbind does nothing, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
