package ca.pelrafen.atvlauncher.widget.SmoothCheckBoxView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Check box drawn as a rounded square with a tick. It does not react to clicks itself: the row it
 * sits in toggles it (setChecked). The listener hears every change made with notify set.
 */
public class SmoothCheckBoxView extends View {

    /** Told when the checked state changes. */
    public interface OnCheckedChangeListener {
        void onEnabledChanged(boolean checked);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStrokeWidth(2 * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2.5f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false, true);
    }

    /** animate is accepted for callers that ask for it; the change is drawn at once. */
    public void setChecked(boolean checked, boolean animate, boolean notify) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (notify && listener != null) {
            listener.onEnabledChanged(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float inset = boxPaint.getStrokeWidth();
        boxPaint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        boxPaint.setColor(checked ? 0xFF26A69A : Color.WHITE);
        float radius = Math.min(w, h) / 6f;
        canvas.drawRoundRect(inset, inset, w - inset, h - inset, radius, radius, boxPaint);
        if (checked) {
            tick.reset();
            tick.moveTo(w * 0.25f, h * 0.52f);
            tick.lineTo(w * 0.43f, h * 0.70f);
            tick.lineTo(w * 0.76f, h * 0.32f);
            canvas.drawPath(tick, tickPaint);
        }
    }
}
