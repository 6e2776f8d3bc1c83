package ca.pelrafen.atvlauncher.screens.launcher.items2.widgetInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.renderer.RendererViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The layout must contain every id that WidgetInfoViewHolder_ViewBinding looks up with
 * findRequiredView.
 */
public class WidgetInfoViewHolder extends RendererViewHolder {
    @BindView
    public ImageView icon;
    @BindView
    public TextView label;
    @BindView
    public ImageView previewImage;
    @BindView
    public TextView noPreview;

    /**
     * ButterKnife fills the four fields from the given item view.
     */
    public WidgetInfoViewHolder(View view) {
        super(view);
        ButterKnife.a(view, this);
    }
}
