package ca.pelrafen.atvlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import drawer.BaseDrawerLayout;

/**
 * The drawer itself never takes focus, so D-pad focus goes to its children.
 */
public class TVDrawerLayout extends BaseDrawerLayout {
  public TVDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setFocusableInTouchMode(false);
    setFocusable(false);
  }
}
