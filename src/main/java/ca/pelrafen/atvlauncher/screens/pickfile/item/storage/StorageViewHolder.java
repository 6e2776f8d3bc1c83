/*
 * Keeps references to a storage row's icon and two text lines, bound in the constructor after
 * super so code rendering the row can set them directly through the public fields.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.item.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.thangmath.R;

import app.renderer.RendererViewHolder;

public class StorageViewHolder extends RendererViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.first_line)
    public TextView firstLine;
    @BindView(R.id.second_line)
    public TextView secondLine;

    public StorageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
