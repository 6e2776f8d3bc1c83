/*
 * Seek bar that works in a user range from minValue to maxValue, snapped to a step, on top of
 * platform progress that starts at 0. Progress is stored as value minus minValue, with the
 * platform max set to maxValue minus minValue. getValue and setValue convert between the two,
 * clamp and snap. D-pad left and right move by one step, and platform progress events go to a
 * SeekBarProgressListener built on this view.
 */
package ca.pelrafen.atvlauncher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.launcher.thangmath.R;

import kotlin.Unit;

import listeners.SeekBarProgressListener;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

public final class SeekBarView extends AppCompatSeekBar {
  public Function1<? super Integer, Unit> onSeekBarChange;
  /**
   * step must not be 0, since getValue and setValue divide by it.
   */
  public int step = 1;
  public int maxValue = 100;
  public int minValue;

  public SeekBarView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    Intrinsics.checkNotNullParameter(context, "context");
    setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.view_seekbar_thumb, null));
    setThumbOffset((int) context.getResources().getDimension(R.dimen.view_seekbar_thumb_offset));
    Resources resources = getResources();
    setProgressDrawable(ResourcesCompat.getDrawable(resources, R.drawable.view_seekbar_progress, null));
    setOnSeekBarChangeListener(new SeekBarProgressListener(this));
  }

  public final Function1<Integer, Unit> getOnSeekBarChange() {
    return (Function1<Integer, Unit>) this.onSeekBarChange;
  }

  public final int getStep() {
    return this.step;
  }

  public final int getValue() {
    // Converts back to the user range: with min 10 and progress 25 the value is 35, which is then
    // clamped to min..max.
    int progress = super.getProgress() + this.minValue;
    int max = this.maxValue;
    if (progress > max) {
      progress = max;
    }
    if (progress < this.minValue) {
      progress = this.minValue;
    }
    int step = this.step;
    // Integer division snaps down to a multiple of step counted from 0, not from minValue: with
    // step 5, 47 gives 45, and with min 3, 9 gives 5.
    return (progress / step) * step;
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    Intrinsics.checkNotNullParameter(keyEvent, "event");
    // 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT; other keys keep the platform
    // behaviour.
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
    // With min 10 and max 50 the platform max becomes 40; both setters recompute it, so either
    // order works.
    setMax(this.maxValue - this.minValue);
  }

  public final void setMinValue(int minValue) {
    this.minValue = minValue;
    setMax(this.maxValue - this.minValue);
  }

  public final void setOnSeekBarChange(Function1<? super Integer, Unit> listener) {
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
    // Value 47 with min 10, max 50 and step 5 snaps to 45 and stores progress 35.
    super.setProgress((value / step) * step - this.minValue);
  }
}
