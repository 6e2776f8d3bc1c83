package ca.pelrafen.atvlauncher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.launcher.thangmath.R;

import g7.g_2;

import listeners.SeekBarProgressListener;

import compat.BaseSeekBar;

import n7.l_2;

import o7.j_2;

import resources.ResourceHelper;

/**
 * Integer seek bar over minValue..maxValue, stored as progress offset by minValue. Values snap
 * down to multiples of step.
 */
public final class SeekBarView extends BaseSeekBar {
  public l_2<? super Integer, g_2> onSeekBarChange;
  /**
   * Defaults give 0..100 in steps of 1. step must be non-zero because getValue and setValue divide
   * by it.
   */
  public int step = 1;
  public int maxValue = 100;
  public int minValue;

  public SeekBarView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    j_2.e(context, "context");
    ThreadLocal<TypedValue> typedValues = ResourceHelper.typedValues;
    setThumb(ResourceHelper.Loader.getDrawable(getResources(), R.drawable.view_seekbar_thumb, null));
    setThumbOffset((int) context.getResources().getDimension(R.dimen.view_seekbar_thumb_offset));
    Resources resources = getResources();
    setProgressDrawable(ResourceHelper.Loader.getDrawable(resources, R.drawable.view_seekbar_progress, null));
    setOnSeekBarChangeListener(new SeekBarProgressListener(this));
  }

  public final l_2<Integer, g_2> getOnSeekBarChange() {
    return (l_2<Integer, g_2>) this.onSeekBarChange;
  }

  public final int getStep() {
    return this.step;
  }

  public final int getValue() {
    // Progress 0 maps to minValue. With min 10, progress 25 reads as 35.
    int progress = super.getProgress() + this.minValue;
    int max = this.maxValue;
    if (progress > max) {
      progress = max;
    }
    if (progress < this.minValue) {
      progress = this.minValue;
    }
    int step = this.step;
    // Truncating division snaps down. With step 5, 47 becomes 45. Multiples are counted from zero,
    // not from minValue.
    return (progress / step) * step;
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    j_2.e(keyEvent, "event");
    // D-pad left and right move by one step. Other keys fall through to the base class.
    if (keyCode == 21) {
      setValue(getValue() - this.step);
    } else if (keyCode != 22) {
      return super.onKeyDown(keyCode, keyEvent);
    } else {
      setValue(getValue() + this.step);
    }
    return true;
  }

  public final void setMaxValue(int maxValue) {
    this.maxValue = maxValue;
    // The base range is the span, so min 10 and max 60 give setMax(50). Each setter recomputes it
    // with the current other bound.
    setMax(this.maxValue - this.minValue);
  }

  public final void setMinValue(int minValue) {
    this.minValue = minValue;
    setMax(this.maxValue - this.minValue);
  }

  public final void setOnSeekBarChange(l_2<? super Integer, g_2> listener) {
    this.onSeekBarChange = listener;
  }

  public final void setStep(int step) {
    this.step = step;
  }

  public final void setValue(int value) {
    int max = this.maxValue;
    if (value > max) {
      value = max;
    }
    int min = this.minValue;
    if (value < min) {
      value = min;
    }
    int step = this.step;
    // Clamped, snapped, then shifted to a progress offset. With min 10, step 5 and value 23,
    // progress is 10, which reads back as 20.
    super.setProgress((value / step) * step - this.minValue);
  }
}
