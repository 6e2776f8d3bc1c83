/*
 * Holds one sidebar checkbox row: an icon, two text lines and a SmoothCheckBoxView, all public and
 * bound in the constructor, so code rendering the row can set text and check state directly once
 * the holder exists.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.checkbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.pelrafen.atvlauncher.widget.SmoothCheckBoxView.SmoothCheckBoxView;

import com.launcher.thangmath.R;

import app.renderer.RendererViewHolder;

public class SidebarCheckboxViewHolder extends RendererViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.first_line)
    public TextView firstLine;
    @BindView(R.id.second_line)
    public TextView secondLine;
    @BindView(R.id.check_box)
    public SmoothCheckBoxView checkBox;

    public SidebarCheckboxViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
