/*
 * Fills a WidgetInfoViewHolder's four view fields from an item view by id, each looked up as
 * required and checked against its expected widget type; unbind releases nothing, so the holder
 * keeps its references.
 */
package ca.pelrafen.atvlauncher.screens.launcher.items2.widgetInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

public class WidgetInfoViewHolder_ViewBinding implements Unbinder {
    public WidgetInfoViewHolder_ViewBinding(WidgetInfoViewHolder widgetInfoViewHolder, View view) {
        // A missing id or a view of another type makes ButterKnife throw here, naming the quoted
        // field, so a layout lacking any of these four views fails at binding rather than later.
        widgetInfoViewHolder.previewImage = Utils.castView(Utils.findRequiredView(view, R.id.previewImage, "field 'previewImage'"), R.id.previewImage, "field 'previewImage'", ImageView.class);
        widgetInfoViewHolder.icon = Utils.castView(Utils.findRequiredView(view, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        widgetInfoViewHolder.noPreview = Utils.castView(Utils.findRequiredView(view, R.id.no_preview, "field 'noPreview'"), R.id.no_preview, "field 'noPreview'", TextView.class);
        widgetInfoViewHolder.label = Utils.castView(Utils.findRequiredView(view, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
