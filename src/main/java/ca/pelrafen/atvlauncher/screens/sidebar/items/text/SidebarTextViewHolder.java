/*
 * View holder for a sidebar text row with two text lines, an icon and a pro label.
 * ButterKnife.bind fills its four public fields through SidebarTextViewHolder_ViewBinding when the
 * holder is built.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.renderer.RendererViewHolder;

import com.launcher.thangmath.R;

public class SidebarTextViewHolder extends RendererViewHolder {
  @BindView(R.id.first_line) public TextView firstLine;
  @BindView(R.id.second_line) public TextView secondLine;
  @BindView(R.id.icon) public ImageView icon;
  @BindView(R.id.pro_label) public TextView proLabel;

  public SidebarTextViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
