package app.launcher2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import app.palette.ColorPalette;

/** Builds the drawables shown behind the colour sliders (hue, saturation, value, alpha). */
public final class GradientFactory {
    private GradientFactory() {
    }

    /** Every hue from 0 to 360 degrees at full saturation and value. */
    public static ColorPalette createRainbowGradient(Context context) {
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        return palette(context, colors);
    }

    /** From white to the colour: the saturation slider. */
    public static ColorPalette createWhiteFadeGradient(Context context, int color) {
        return palette(context, new int[]{Color.WHITE, opaque(color)});
    }

    /** From black to the colour: the value slider. */
    public static ColorPalette createBlackFadeGradient(Context context, int color) {
        return palette(context, new int[]{Color.BLACK, opaque(color)});
    }

    /** From transparent to the opaque colour: the alpha slider. */
    public static ColorPalette createFadeGradient(Context context, int color) {
        return palette(context, new int[]{opaque(color) & 0x00FFFFFF, opaque(color)});
    }

    private static int opaque(int color) {
        return color | 0xFF000000;
    }

    private static ColorPalette palette(Context context, int[] colors) {
        ColorPalette palette = new ColorPalette(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        palette.setCornerRadius(4f * context.getResources().getDisplayMetrics().density);
        return palette;
    }
}
