package ca.pelrafen.atvlauncher.widget.cardview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import app.renderer.ResizableLayout;

/**
 * Base of the launcher's cards (application, shortcut, folder, widget and empty-section tiles).
 *
 * The card keeps a width:height ratio: with datum mode WIDTH the height follows the measured width,
 * with HEIGHT the width follows the height, with NONE the card is measured as a plain FrameLayout.
 * A focused card grows by its zoom factor and, while the shadow is on, casts an elevation shadow
 * (see setLevel).
 */
public class BaseCardView extends FrameLayout implements ResizableLayout {
    public ResizableLayout.DatumMode ratioDatumMode = ResizableLayout.DatumMode.WIDTH;
    public float ratioWidth = 16.0F;
    public float ratioHeight = 9.0F;
    /** Set when the ratio or shadow changed, so the next measure applies them. */
    public boolean layoutDirty;
    public boolean shadowEnabled = true;
    public int shadowRadius;
    public int shadowColor;
    public float zoomFactor;
    public float highlightLevel;
    public float overlayLevel;
    public float level;
    public int radius;
    public int viewWidth;
    public int viewHeight;
    public boolean interactive = true;
    /** True while the grid is in its default state (tiles can be opened), false while editing. */
    public boolean defaultState = true;
    /** Version of the tile's resources last shown; a new version means new icon or background files. */
    public String resourceVersion;
    public String backgroundImageUrl;
    /** Whether focus grows the card by its zoom factor. */
    public boolean zoomEnabled = true;
    /** How much an unfocused card is dimmed (0 = not at all, 1 = fully). */
    public float dimAmount;
    /** CardView-style layout flags: pad the content for the shadow, keep it clear of the corners. */
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public BaseCardView(Context context) {
        this(context, null, 0);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(false);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /** Size for a measured width (datum WIDTH) or height (datum HEIGHT) at the card's ratio. */
    public static int ratioSize(ResizableLayout.DatumMode mode, int datum, float ratioWidth, float ratioHeight) {
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            return datum;
        }
        if (mode == ResizableLayout.DatumMode.WIDTH) {
            return Math.round(datum * ratioHeight / ratioWidth);
        }
        if (mode == ResizableLayout.DatumMode.HEIGHT) {
            return Math.round(datum * ratioWidth / ratioHeight);
        }
        return datum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        layoutDirty = false;
        ResizableLayout.DatumMode mode = ratioDatumMode;
        if (mode == ResizableLayout.DatumMode.WIDTH && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = ratioSize(mode, width, ratioWidth, ratioHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (mode == ResizableLayout.DatumMode.HEIGHT && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = ratioSize(mode, height, ratioWidth, ratioHeight);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public final void setRatio(float ratio) {
        // A single number is taken as height / width.
        this.ratioWidth = 1.0F;
        this.ratioHeight = ratio;
        layoutDirty = true;
        requestLayout();
    }

    public final void setRatio(float width, float height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        layoutDirty = true;
        requestLayout();
    }

    @Override
    public void setRatioDatumMode(ResizableLayout.DatumMode mode) {
        this.ratioDatumMode = mode;
        layoutDirty = true;
        requestLayout();
    }

    public final ResizableLayout.DatumMode getRatioDatumMode() {
        return ratioDatumMode;
    }

    /**
     * Focus level from 0 (not selected) to 1 (selected), driven by the focus animation: the card
     * grows by its zoom factor and lifts its shadow accordingly.
     */
    @Override
    public void setLevel(float level) {
        this.level = level;
        float scale = 1.0F + (zoomEnabled ? zoomFactor * level : 0.0F);
        setScaleX(scale);
        setScaleY(scale);
        if (dimAmount > 0) {
            setAlpha(1.0F - dimAmount * (1.0F - level));
        }
        setElevation(shadowEnabled ? shadowRadius * level : 0);
    }

    public final void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public final void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        setLevel(level);
    }

    public final void setHighlightLevel(float highlightLevel) {
        this.highlightLevel = highlightLevel;
    }

    public void setOverlayLevel(float overlayLevel) {
        this.overlayLevel = overlayLevel;
    }

    public final void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        setOutlineSpotShadowColor(shadowColor);
        setOutlineAmbientShadowColor(shadowColor);
    }

    public final void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
        if (!shadowEnabled) {
            setElevation(0);
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    /** A fixed height in pixels; the ratio then only applies to the width. */
    public void setHeight(int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    public final void setDefaultState(boolean defaultState) {
        this.defaultState = defaultState;
        setActivated(defaultState);
    }

    /** Remembers the tile's resource version; a changed version reloads the background image. */
    public final void setResourceVersion(String resourceVersion) {
        boolean changed = resourceVersion != null && !resourceVersion.equals(this.resourceVersion);
        this.resourceVersion = resourceVersion;
        if (changed && backgroundImageUrl != null) {
            setBackgroundImage(backgroundImageUrl, null);
        }
    }

    /**
     * Shows the image file at url (a path or a file:// uri) as the card background; null clears it.
     * listener (a Glide request listener in some callers) is not used here.
     */
    public void setBackgroundImage(String url, Object listener) {
        this.backgroundImageUrl = url;
        android.graphics.drawable.Drawable drawable = null;
        if (url != null) {
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                drawable = new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
            }
        }
        if (drawable != null || url == null) {
            setBackground(drawable);
        }
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
        setFocusable(interactive);
        setClickable(interactive);
    }
}
