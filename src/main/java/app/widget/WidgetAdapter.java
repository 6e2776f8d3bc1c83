/*
 * Turns widget provider entries into picker cards. Each bind first styles the card as a zoomable
 * 16:9 card with rounded corners, a shadow and a fixed background. It then fills the card with the
 * provider's label, icon and preview image, loading the drawables from the provider package's own
 * resources. An icon or preview that cannot be loaded hides its image view, and a missing preview
 * shows the noPreview view in its place.
 */
package app.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ca.pelrafen.atvlauncher.screens.launcher.items2.widgetInfo.WidgetInfoViewHolder;
import ca.pelrafen.atvlauncher.widget.cardview.BaseCardView;

import com.launcher.thangmath.R;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import app.renderer.ResizableLayout;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetAdapter extends ItemRenderer {

    /**
     * Kept apart from the inherited context and used only to read the shadow color resource.
     */
    public final Context context2;

    public WidgetAdapter(Context context) {
        // The 10 passed to the base renderer is the same value WidgetItem.getViewType returns.
        super(context, 10);
        this.context2 = context;
    }

    @Override
    public final RendererViewHolder createViewHolder(RecyclerView parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new WidgetInfoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pickwidget_widget, parent, false));
    }

    @Override
    public final void bindViewHolder(RendererViewHolder holder) {
        WidgetInfoViewHolder h = (WidgetInfoViewHolder) holder;
        // The cast assumes every holder reaching this renderer wraps a WidgetItem; any other item
        // type throws ClassCastException here.
        WidgetItem item = (WidgetItem) h.item;

        BaseCardView baseCardView = (BaseCardView) h.view;
        ResizableLayout.DatumMode datumMode = baseCardView.ratioDatumMode;

        Intrinsics.checkNotNullParameter(datumMode, "ratioDatumMode");
        baseCardView.ratioDatumMode = datumMode;
        // A 16:9 ratio; invalidate and requestLayout make the new ratio take effect on the next
        // measure pass.
        baseCardView.ratioWidth = 16.0F;
        baseCardView.ratioHeight = 9.0F;
        baseCardView.invalidate();
        baseCardView.requestLayout();

        baseCardView.setZoomFactor(0.15F);
        baseCardView.setRadius(8);
        baseCardView.setZoomEnabled(true);
        baseCardView.setDimAmount(0.2F);
        baseCardView.useCompatPadding = true;
        baseCardView.preventCornerOverlap = true;
        baseCardView.requestLayout();
        baseCardView.setShadowRadius(8);
        baseCardView.setShadowColor(context2.getResources().getColor(R.color.shadow_color_light));
        baseCardView.setRadius(8);
        baseCardView.setBackgroundColor(Color.parseColor("#606975"));

        AppWidgetProviderInfo info = item.providerInfo;
        Context context = this.context;

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(info, "info");
        String label;
            // The label is resolved through the package manager from the provider's own package.
            label = info.loadLabel(context.getPackageManager());
            Intrinsics.checkNotNullExpressionValue(label, "{\n            val packag\u2026packageManager)\n        }");
        Drawable iconDrawable = null, previewDrawable = null;
        // Missing packages or resources simply leave the drawable unset
        try {
            String packageName = info.provider.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "info.provider.packageName");
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            Intrinsics.checkNotNullExpressionValue(resources, "context.packageManager.g\u2026rApplication(packageName)");
            // The icon id belongs to the provider package, so it is resolved against that
            // package's Resources at the device density, not against this app's resources.
            iconDrawable = resources.getDrawableForDensity(info.icon, resources.getDisplayMetrics().densityDpi);
        } catch (Exception ugh) {
        }
        // A separate try block means a failing icon load cannot stop the preview from loading, and
        // a failing preview cannot stop the icon.
        try {
            String packageName = info.provider.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "info.provider.packageName");
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            Intrinsics.checkNotNullExpressionValue(resources, "context.packageManager.g\u2026rApplication(packageName)");
            // If the preview resource is missing, the call throws and previewDrawable stays null,
            // which selects the noPreview branch below.
            Drawable loadedPreview = resources.getDrawableForDensity(info.previewImage, resources.getDisplayMetrics().densityDpi);
            Drawable drawable = loadedPreview;
            previewDrawable = drawable;
        } catch (Exception ugh) {
        }
        h.label.setText(label);
        ImageView icon = h.icon;
        // GONE removes the icon from layout entirely rather than leaving an empty slot.
        if (iconDrawable == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(iconDrawable);
            h.icon.setVisibility(View.VISIBLE);
        }
        ImageView previewImget = h.previewImage;
        // noPreview is always set to the opposite state of the preview image, so exactly one of
        // the two is visible.
        if (previewDrawable == null) {
            previewImget.setVisibility(View.GONE);
            h.noPreview.setVisibility(View.VISIBLE);
        } else {
            previewImget.setImageDrawable(previewDrawable);
            h.previewImage.setVisibility(View.VISIBLE);
            h.noPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onViewRecycled(RendererViewHolder holder) {
        WidgetInfoViewHolder infoHolder = (WidgetInfoViewHolder) holder;
    }

    @Override
    public final void onViewAttachedToWindow(RendererViewHolder holder) {
        WidgetInfoViewHolder infoHolder = (WidgetInfoViewHolder) holder;
    }
}
