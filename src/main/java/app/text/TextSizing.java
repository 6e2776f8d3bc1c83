package app.text;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Auto-sizing of card labels: the text shrinks or grows to fit, between two sizes in pixels. */
public final class TextSizing {
    private TextSizing() {
    }

    /** Uniform auto-size from minPx to maxPx in steps of one pixel. */
    public static void setAutoSizeRange(TextView textView, int minPx, int maxPx) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minPx, maxPx, 1, TypedValue.COMPLEX_UNIT_PX);
    }
}
