package app.palette;

import android.graphics.drawable.GradientDrawable;

/** Gradient drawn behind a colour slider (e.g. the hue rainbow). */
public class ColorPalette extends GradientDrawable {
    public ColorPalette(GradientDrawable.Orientation orientation, int[] colors) {
        super(orientation, colors);
    }
}
