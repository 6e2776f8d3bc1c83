package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.renderer.RendererViewHolder;

import ca.pelrafen.atvlauncher.widget.SeekBarView;

/**
 * Holds the title, seek bar and value label of one sidebar slider row.
 */
public class SidebarSeekBarViewHolder extends RendererViewHolder {
  @BindView TextView title;
  @BindView SeekBarView seekbar;
  @BindView TextView value;

  public SidebarSeekBarViewHolder(View itemView) {
    super(itemView);
    ButterKnife.a(itemView, this);
  }
}
