package ca.pelrafen.atvlauncher.screens.sidebar.items.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import viewbinding.ViewBindingUtils;

public class SidebarTextViewHolder_ViewBinding implements Unbinder {
  public SidebarTextViewHolder_ViewBinding(SidebarTextViewHolder target, View source) {
    target.icon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
        R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.firstLine = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
        R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
        R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'", TextView.class);
    target.proLabel = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
        R.id.pro_label, "field 'proLabel'"), R.id.pro_label, "field 'proLabel'", TextView.class);
  }
}
