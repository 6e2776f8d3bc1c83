/*
 * Composite row that inflates a title, a SeekBarView and a value text from view_seekbar_title,
 * then forwards range, step and value calls to the seek bar. The three children are gathered into
 * an h0_2 binding, whose b field is read as the SeekBarView and c as the title TextView. The row
 * itself takes focus and routes d-pad left and right through a tag-1 SeekBarKeyListener. Seek bar
 * changes go to a SeekBarTitleListener built on this view.
 */
package ca.pelrafen.atvlauncher.widget;

import app.util.CollectionUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.h0_2;

import ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar.SeekBarKeyListener;

import com.launcher.thangmath.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import listeners.SeekBarTitleListener;

public final class SeekBarTitleView extends LinearLayout {
  public static final int DEFAULT_VALUE = 0;

  public final h0_2 binding;
  public Function1<? super Integer, Unit> onSeekBarChange;

  public SeekBarTitleView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Passing this as root attaches the inflated children to this layout, so the lookups below can
    // find them.
    LayoutInflater.from(context).inflate(R.layout.view_seekbar_title, this);
    // missingId always holds the view about to be looked up, so the exception names the first one
    // that was absent.
    int missingId = R.id.seekbar;
    SeekBarView seekBarView = (SeekBarView) CollectionUtils.findChildViewById(this, R.id.seekbar);
    if (seekBarView != null) {
      missingId = R.id.title;
      TextView textView = (TextView) CollectionUtils.findChildViewById(this, R.id.title);
      if (textView != null) {
        missingId = R.id.value;
        TextView valueView = (TextView) CollectionUtils.findChildViewById(this, R.id.value);
        if (valueView != null) {
          this.binding = new h0_2(this, seekBarView, textView, valueView);
          setFocusable(true);
          setClickable(true);
          // Focus sits on the row rather than the seek bar, so this listener does the stepping.
          setOnKeyListener(new SeekBarKeyListener(1, this));
          seekBarView.setOnSeekBarChange(new SeekBarTitleListener(this));
          return;
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
  }

  public final Function1<Integer, Unit> getOnSeekBarChange() {
    return (Function1<Integer, Unit>) this.onSeekBarChange;
  }

  public final int getStep() {
    return ((SeekBarView) this.binding.b).getStep();
  }

  public final int getValue() {
    return ((SeekBarView) this.binding.b).getValue();
  }

  public final void setMaxValue(int maxValue) {
    ((SeekBarView) this.binding.b).setMaxValue(maxValue);
  }

  public final void setMinValue(int minValue) {
    ((SeekBarView) this.binding.b).setMinValue(minValue);
  }

  /**
   * Only stores the callback; the seek bar's own change callback is set in the constructor.
   */
  public final void setOnSeekBarChange(Function1<? super Integer, Unit> listener) {
    this.onSeekBarChange = listener;
  }

  public final void setStep(int step) {
    ((SeekBarView) this.binding.b).setStep(step);
  }

  public final void setTitle(int resId) {
    ((TextView) this.binding.c).setText(resId);
  }

  public final void setTitle(String title) {
    ((TextView) this.binding.c).setText(title);
  }

  /**
   * Clamped and snapped by SeekBarView.setValue, so set min, max and step first.
   */
  public final void setValue(int value) {
    ((SeekBarView) this.binding.b).setValue(value);
  }
}
