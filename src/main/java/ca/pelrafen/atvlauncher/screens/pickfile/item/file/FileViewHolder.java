/*
 * Holds the icon and two text lines of one file row; the constructor binds them right after the
 * base holder is built, so a renderer can fill them through the public fields.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.item.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.thangmath.R;

import app.renderer.RendererViewHolder;

public class FileViewHolder extends RendererViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.first_line)
    public TextView firstLine;
    @BindView(R.id.second_line)
    public TextView secondLine;

    public FileViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
