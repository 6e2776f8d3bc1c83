/*
 * Card that hosts one app widget view together with a full-size overlay view. When the background
 * is enabled, loadBackground shows the overlay and loads into it, through Glide and
 * BackgroundTarget, an image built by ColorUriFactory from a fixed color and the current corner
 * radius; disabling the background hides the overlay. The card's level drives the overlay's alpha
 * from 0 up to maxOverlayAlpha. Attaching a host view detaches any previous one and applies the
 * stored widget scale, which setAppWidgetHostViewScale and clearAppWidgetHostView keep up to date.
 */
package ca.pelrafen.atvlauncher.widget.cardview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.graphics.drawable.Drawable;
import app.glide.AppRequestBuilder;
import app.glide.AppRequestManager;
import com.bumptech.glide.Glide;
import app.renderer.ResizableLayout;
import com.bumptech.glide.RequestBuilder;
import app.widget2.LauncherWidgetHostView;


public class WidgetCardView extends BaseCardView {
    public static final int DEFAULT_VALUE;
    public boolean backgroundEnabled;
    public LauncherWidgetHostView appWidgetHostView;
    /**
     * Scale last requested for the widget view; 0 means none, and a newly attached view receives
     * it only when positive.
     */
    public int appWidgetScale;
    public int cornerRadius;
    public final float maxOverlayAlpha;
    public final View overlayView;

    static {
        DEFAULT_VALUE = 0;
    }

    public WidgetCardView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        this.maxOverlayAlpha = 0.2F;
        setFocusable(true);
        setZoomFactor(0.1F);
        setShadowEnabled(false);
        View overlayView = new View(getContext());
        this.overlayView = overlayView;
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // 8 is View.GONE; the overlay stays hidden until loadBackground runs with
        // backgroundEnabled set.
        overlayView.setVisibility(8);
        addView(overlayView);
        setOverlayLevel(0.0F);
        ResizableLayout.DatumMode datumMode = this.ratioDatumMode;
        this.ratioDatumMode = datumMode;
        this.ratioWidth = 16.0F;
        this.ratioHeight = 9.0F;
        invalidate();
        requestLayout();
    }

    /**
     * Each call starts a fresh Glide request, so setBackgroundEnabled and setRadius both reload
     * the overlay image with the current cornerRadius.
     */
    public final void loadBackground() {
        if (this.backgroundEnabled) {
            this.overlayView.setVisibility(View.VISIBLE);
            View overlay = this.overlayView;
            AppRequestManager requestManager = (AppRequestManager) Glide.with(this);
            Uri uri = ColorUriFactory.create(-16777216, this.cornerRadius);
            RequestBuilder<Drawable> requestBuilder = (AppRequestBuilder<Drawable>) requestManager.asDrawable().load(uri);
            requestBuilder.into(new BackgroundTarget(overlay, new BackgroundLoadCallback(this)));
        } else {
            this.overlayView.setVisibility(View.GONE);
        }
    }

    public final void clearAppWidgetHostView() {
        LauncherWidgetHostView contentView = this.appWidgetHostView;
        if (contentView != null) {
            removeView(contentView);
        }
        // Resetting the scale means a later host view keeps its own scale until
        // setAppWidgetHostViewScale is called again.
        appWidgetScale = 0;
        this.appWidgetHostView = null;
    }

    public final void setBackgroundEnabled(boolean isEnabled) {
        backgroundEnabled = isEnabled;
        loadBackground();
    }

    public LauncherWidgetHostView getAppWidgetHostView() { return this.appWidgetHostView; }

    public void setAppWidgetHostView(LauncherWidgetHostView contentView) {
        if (contentView == null) {
            return;
        }
        // The incoming view replaces the current one when its widget id is 0, when none is
        // attached, or when the ids differ. Example: attached id 7 and incoming id 7 skip the
        // re-add, and the incoming view only gets the stored scale when its scale differs from the
        // attached view's.
        if (contentView.getAppWidgetId() == 0 || this.appWidgetHostView == null || contentView.getAppWidgetId() != this.appWidgetHostView.getAppWidgetId()) {
            LauncherWidgetHostView contentView2 = this.appWidgetHostView;
            if (contentView2 != null) {
                removeView(contentView2);
            }
            this.appWidgetHostView = contentView;
            contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so the view is detached from its old parent first.
            if (contentView.getParent() != null) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            }
            int scale = this.appWidgetScale;
            if (scale > 0) {
                contentView.setScale(scale);
            }
            addView(contentView);
        } else if (contentView.getScale() != this.appWidgetHostView.getScale()) {
            contentView.setScale(this.appWidgetScale);
        }
    }

    /**
     * Stores the scale for views attached later and applies it at once to the current view, if
     * any.
     */
    public void setAppWidgetHostViewScale(int scale) {
        appWidgetScale = scale;
        LauncherWidgetHostView contentView = this.appWidgetHostView;
        if (contentView != null) {
            contentView.setScale(scale);
        }
    }

    /** Shows the image at url (a widget's background type 2) behind the widget. */
    public final void loadBackgroundImage(String url, Object listener) {
        setBackgroundImage(url, listener);
    }

    @Override
    public void setLevel(float level) {
        super.setLevel(level);
        setOverlayLevel(level);
    }

    /**
     * Example: level 0.5 gives alpha 0.5 × 0.2 = 0.1; while the background is disabled, the alpha
     * is left unchanged.
     */
    public void setOverlayLevel(float level) {
        if (!this.backgroundEnabled) {
            return;
        }

        // map 0f - 1f to 0 - maxOverlayAlpha
        this.overlayView.setAlpha(0f + (level * (this.maxOverlayAlpha - 0f)));
    }

    @Override
    public void setRadius(int radius) {
        // Keeping cornerRadius in step lets loadBackground request the overlay image again with
        // the new radius.
        super.setRadius(radius);
        this.cornerRadius = radius;
        loadBackground();
    }
}
