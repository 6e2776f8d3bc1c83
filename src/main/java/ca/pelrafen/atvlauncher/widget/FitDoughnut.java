/*
 * Draws a ring-shaped progress indicator: a full background ring in the secondary color under a
 * primary-colored arc. The arc's length comes from a percent and its start angle can spin. The
 * ViewGroup holds one DoughnutView child, places it as a centred square in onSizeChanged, and owns
 * the paints and angles the child reads in onDraw. Two ObjectAnimators drive those angles through
 * PercentProperty and OriginAngleProperty, and each animation frame invalidates the child so the
 * arc redraws.
 */
package ca.pelrafen.atvlauncher.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class FitDoughnut extends ViewGroup {
  public final RectF bounds;

  public Paint primaryPaint;
  public Paint secondaryPaint;
  public TextPaint primaryTextPaint;
  public TextPaint secondaryTextPaint;

  public int colorPrimary;
  public int colorSecondary;
  public int primaryTextColor;
  public int secondaryTextColor;

  public float strokeWidth;

  /**
   * sweepAngle is the arc length in degrees, below 360. originAngle is the stored start before the
   * 270-degree drawing offset.
   */
  public float sweepAngle;
  public float originAngle;

  public ObjectAnimator percentAnimator;
  public ObjectAnimator originAnimator;

  public DoughnutView doughnutView;

  public FitDoughnut(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.bounds = new RectF();
    this.colorPrimary = Color.rgb(225, 140, 80);
    this.colorSecondary = Color.rgb(200, 200, 200);

    Property<FitDoughnut, Float> percentAnimatorProperty =
        new PercentProperty();
    Property<FitDoughnut, Float> originAnimatorProperty =
        new OriginAngleProperty();

    ValueAnimator.AnimatorUpdateListener updateListener =
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            // Only the child is invalidated because the arcs are drawn in DoughnutView, not in
            // this group.
            doughnutView.invalidate();
          }
        };

    originAngle = 0;

    this.doughnutView = new DoughnutView(getContext());
    addView(doughnutView);

    this.primaryTextColor = Color.BLACK;
    this.secondaryTextColor = Color.BLACK;

    this.percentAnimator = new ObjectAnimator();
    this.percentAnimator.setTarget(this);
    this.percentAnimator.setProperty(percentAnimatorProperty);
    this.percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    this.percentAnimator.addUpdateListener(updateListener);

    this.originAnimator = new ObjectAnimator();
    this.originAnimator.setTarget(this);
    this.originAnimator.setProperty(originAnimatorProperty);
    this.originAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    this.originAnimator.addUpdateListener(updateListener);

    // The origin sweeps 0 to 1080 degrees, three turns, every 2000 ms and repeats without end
    // after a 100 ms delay; setOriginAngle folds each frame into one turn. With both end values
    // given, the animator doesn't read the start value through the property.
    this.originAnimator.setFloatValues(0.0f, 360.0f * 3.0f);
    this.originAnimator.setDuration(2000);
    this.originAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    this.originAnimator.setStartDelay(100);

    primaryPaint = new Paint();
    primaryPaint.setAntiAlias(true);
    primaryPaint.setColor(colorPrimary);
    primaryPaint.setStyle(Paint.Style.STROKE);
    // Round caps give the primary arc rounded ends.
    primaryPaint.setStrokeCap(Paint.Cap.ROUND);

    secondaryPaint = new Paint();
    secondaryPaint.setAntiAlias(true);
    secondaryPaint.setColor(colorSecondary);
    secondaryPaint.setStyle(Paint.Style.STROKE);

    primaryTextPaint = new TextPaint();
    primaryTextPaint.setAntiAlias(true);
    primaryTextPaint.setColor(primaryTextColor);
    primaryTextPaint.setStyle(Paint.Style.STROKE);

    secondaryTextPaint = new TextPaint();
    secondaryTextPaint.setAntiAlias(true);
    secondaryTextPaint.setColor(secondaryTextColor);
    secondaryTextPaint.setStyle(Paint.Style.STROKE);
  }

  public static float getOriginAngleOf(FitDoughnut doughnut) {
    return doughnut.getOriginAngle();
  }

  public static void setOriginAngleOf(FitDoughnut doughnut, Float originAngle) {
    doughnut.setOriginAngle(originAngle);
  }

  /**
   * Canvas angles run clockwise from 3 o'clock, so adding 270 starts a stored 0 at 12 o'clock, and
   * a stored 90 starts at 3 o'clock. The getter returns this shifted value while setOriginAngle
   * stores its input unshifted, so writing back a value read here turns the arc by 270 degrees.
   */
  private float getOriginAngle() {
    return ((originAngle + 270) % 360);
  }

  private void setOriginAngle(Float originAngle) {
    // Java's float % keeps the sign, so 1080 becomes 0, 450 becomes 90 and -90 stays -90.
    this.originAngle = originAngle % 360;
  }

  /**
   * Inverse of setPercent: a sweep of 90 degrees reads as 25.
   */
  public float getPercent() {
    return ((this.sweepAngle / 360f) * 100);
  }

  public void setPercent(float percent) {
    // percent is taken modulo 100 before scaling, so 25 gives 90 degrees, 150 gives 180 and 100
    // gives 0.
    this.sweepAngle = (percent % 100) / 100 * 360;
  }

  /**
   * Empty because the single child is laid out from onSizeChanged instead.
   */
  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {}

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    final int availableWidth =
        w - getPaddingLeft() - getPaddingRight();
    final int availableHeight =
        h - getPaddingTop() - getPaddingBottom();

    // The ring is a square whose side is the smaller content dimension.
    int min = Math.min(availableWidth, availableHeight);

    bounds.set(0, 0, min, min);
    bounds.offsetTo(getPaddingLeft(), getPaddingTop());

    // Only a stored width of exactly -1 falls back to a fifteenth of the side, e.g. 20 px for a
    // 300 px square. The paints take this value, but DoughnutView insets its arc by the stored
    // field.
    float strokeWidth = this.strokeWidth != -1 ? this.strokeWidth : min / 15f;

    primaryPaint.setStrokeWidth(strokeWidth);
    secondaryPaint.setStrokeWidth(strokeWidth);

    // Centres the square in the leftover space. With w 500, h 300 and no padding, min is 300,
    // horizontalPadding 100 and verticalPadding 0, so the child spans x 100 to 400 and y 0 to 300.
    int horizontalPadding = ((w - min - getPaddingLeft() - getPaddingRight()) / 2);
    int verticalPadding = ((h - min - getPaddingTop() - getPaddingBottom()) / 2);

    doughnutView.layout((int) bounds.left + horizontalPadding, (int) bounds.top + verticalPadding,
                        (int) bounds.right + horizontalPadding,
                        (int) bounds.bottom + verticalPadding);
  }

  public void setColorPrimary(int color) {
    this.colorPrimary = color;
    primaryPaint.setColor(colorPrimary);
  }

  public void setColorPrimaryResource(int color) {
    // Takes a color resource ID and resolves it, whereas setColorPrimary takes the color value
    // itself.
    this.colorPrimary = getResources().getColor(color);
    primaryPaint.setColor(colorPrimary);
  }

  public void setColorSecondary(int color) {
    this.colorSecondary = color;
    secondaryPaint.setColor(colorSecondary);
  }

  public void setColorSecondaryResource(int color) {
    this.colorSecondary = getResources().getColor(color);
    secondaryPaint.setColor(colorSecondary);
  }

  public void setStrokeWidth(float strokeWidth) {
    this.strokeWidth = strokeWidth;
    // The paint width and child bounds are recomputed only inside onSizeChanged, which the layout
    // pass calls when the size changes.
    requestLayout();
  }

  /**
   * Inner, not static, so it reads the enclosing view's paints, sweepAngle and strokeWidth
   * directly.
   */
  public final class DoughnutView extends View {
    public final RectF arcBounds;

    public DoughnutView(Context context) {
      super(context);
      this.arcBounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // The full background ring is drawn first so the primary arc paints over it.
      canvas.drawArc(arcBounds, 0, 360, false, secondaryPaint);
      canvas.drawArc(arcBounds, getOriginAngle(), sweepAngle, false, primaryPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
      // Insetting by the stroke width keeps the stroke, which straddles the arc path, inside the
      // view's edges.
      arcBounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
    }
  }
}
