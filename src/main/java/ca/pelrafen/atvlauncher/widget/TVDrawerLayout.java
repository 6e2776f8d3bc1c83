/*
 * Drawer layout that can't take focus itself, in touch mode or not, so d-pad focus lands on its
 * children.
 */
package ca.pelrafen.atvlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class TVDrawerLayout extends DrawerLayout {
  public TVDrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setFocusableInTouchMode(false);
    setFocusable(false);
  }
}
