/*
 * Row view that pairs a SmoothCheckBoxView with a text label, laid out horizontally and centred
 * vertically, and built from XML attributes. The constructor reads the label text and box size,
 * then adds both children. It makes the whole row clickable and focusable and hands clicks to a
 * WidgetClickHandler. setOnCheckedChangeListener forwards to the box.
 */
package ca.pelrafen.atvlauncher.widget;

import app.util.CollectionUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.pelrafen.atvlauncher.widget.SmoothCheckBoxView.SmoothCheckBoxView;

import com.launcher.thangmath.R;

import app.widget.actions.WidgetClickHandler;

public class CheckBoxLabelView extends LinearLayout {
  public SmoothCheckBoxView checkBox;
  public TextView label;

  public CheckBoxLabelView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Index 2 of CollectionUtils.ATTRS is read as the label text, 1 as box width and 0 as box
    // height; absent sizes fall back to _10sdp.
    TypedArray a =
        getContext().getTheme().obtainStyledAttributes(attrs, CollectionUtils.ATTRS, 0, 0);
    String label = a.getString(2);
    int boxWidth = a.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen._10sdp));
    int boxHeight =
        a.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen._10sdp));
    // recycle must come after the last read, since the TypedArray can't be used afterwards.
    a.recycle();

    this.checkBox = new SmoothCheckBoxView(getContext(), (AttributeSet) null);
    this.checkBox.setLayoutParams(new LayoutParams(boxWidth, boxHeight));
    this.label = new TextView(getContext());
    // A missing label attribute gives null, which TextView shows as empty.
    this.label.setText(label);
    this.label.setPadding(getResources().getDimensionPixelSize(R.dimen._4sdp), 0, 0, 0);

    addView(this.checkBox);
    addView(this.label);
    setGravity(Gravity.CENTER_VERTICAL);
    setClickable(true);
    setFocusable(true);

    setOnClickListener(new WidgetClickHandler(10, this));
  }

  public void setOnCheckedChangeListener(SmoothCheckBoxView.OnCheckedChangeListener listener) {
    this.checkBox.setOnCheckedChangeListener(listener);
  }
}
