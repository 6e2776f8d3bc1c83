/*
 * Sets up an application card once, in its constructor: highlight level 0.15, shadow radius 10 in
 * the shadow_color resource, zoom factor 0.2 and a 16 by 9 width-to-height ratio. It then
 * invalidates and requests layout so the ratio takes effect.
 */
package ca.pelrafen.atvlauncher.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.launcher.thangmath.R;

import app.renderer.ResizableLayout;

import androidx.core.content.ContextCompat;

public final class ApplicationCardView extends BaseCardView {
    public ApplicationCardView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        setHighlightLevel(0.15F);
        setShadowRadius(10);
        setShadowColor(ContextCompat.getColor(context, R.color.shadow_color));
        setZoomFactor(0.2F);
        ResizableLayout.DatumMode datumMode = this.ratioDatumMode;
        this.ratioDatumMode = datumMode;
        this.ratioWidth = 16.0F;
        this.ratioHeight = 9.0F;
        invalidate();
        requestLayout();
    }
}
