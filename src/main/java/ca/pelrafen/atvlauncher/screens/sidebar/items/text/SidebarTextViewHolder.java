package ca.pelrafen.atvlauncher.screens.sidebar.items.text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.renderer.RendererViewHolder;

public class SidebarTextViewHolder extends RendererViewHolder {
  @BindView public TextView firstLine;
  @BindView public TextView secondLine;
  @BindView public ImageView icon;
  @BindView public TextView proLabel;

  public SidebarTextViewHolder(View itemView) {
    super(itemView);
    ButterKnife.a(itemView, this);
  }
}
