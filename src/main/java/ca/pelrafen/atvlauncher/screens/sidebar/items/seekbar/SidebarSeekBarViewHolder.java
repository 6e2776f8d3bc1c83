/*
 * View holder for a sidebar seek-bar row. ButterKnife.bind finds
 * SidebarSeekBarViewHolder_ViewBinding by name and fills title, seekbar and value, which are
 * package-private so that class can assign them.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.renderer.RendererViewHolder;

import ca.pelrafen.atvlauncher.widget.SeekBarView;

import com.launcher.thangmath.R;

public class SidebarSeekBarViewHolder extends RendererViewHolder {
  @BindView(R.id.title) TextView title;
  @BindView(R.id.seekbar) SeekBarView seekbar;
  @BindView(R.id.value) TextView value;

  public SidebarSeekBarViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
