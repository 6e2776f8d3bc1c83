/*
 * Holds the views of one widget-info item: the constructor keeps the item view and has ButterKnife
 * fill the icon, label, preview image and no-preview text from it, so renderer code can set them
 * directly.
 */
package ca.pelrafen.atvlauncher.screens.launcher.items2.widgetInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.renderer.RendererViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.thangmath.R;

public class WidgetInfoViewHolder extends RendererViewHolder {
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.previewImage)
    public ImageView previewImage;
    @BindView(R.id.no_preview)
    public TextView noPreview;
    /** The item view: the card the widget adapter styles. */
    public final View view;

    public WidgetInfoViewHolder(View view) {
        super(view);
        this.view = view;
        // Fills the four annotated fields by their ids; until this runs they are null.
        ButterKnife.bind(this, view);
    }
}
