/*
 * Turns left and right d-pad key-down events into one step down or up on a seek bar, for two kinds
 * of owner chosen by an int tag. Tag 0 treats the target as a SidebarSeekBarViewHolder and moves
 * its seekbar field. Any other tag treats the target as a SeekBarTitleView and moves the
 * SeekBarView held in binding.b. Either way the new value goes through setValue, which clamps and
 * snaps it.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.h0_2;

import ca.pelrafen.atvlauncher.widget.SeekBarTitleView;
import ca.pelrafen.atvlauncher.widget.SeekBarView;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarKeyListener implements View.OnKeyListener {

  /**
   * type and target must agree, because onKey casts target by the tag; a target of the other class
   * throws ClassCastException.
   */
  public final int type;

  public final Object target;

  public SeekBarKeyListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
    int type = this.type;
    Object obj = this.target;
    switch (type) {
      case 0:
        SidebarSeekBarViewHolder sidebarSeekBarViewHolder = (SidebarSeekBarViewHolder) obj;
        int action = keyEvent.getAction();
        keyCode = keyEvent.getKeyCode();
        // Action 0 is KeyEvent.ACTION_DOWN, and codes 21 and 22 are DPAD_LEFT and DPAD_RIGHT.
        // Key-ups and other keys return false, so default handling such as focus moves still runs.
        if (action == 0) {
          if (keyCode != 21) {
            if (keyCode != 22) {
              return false;
            }
            sidebarSeekBarViewHolder.seekbar.setValue(sidebarSeekBarViewHolder.seekbar.getValue() + sidebarSeekBarViewHolder.seekbar.getStep());
          } else {
            sidebarSeekBarViewHolder.seekbar.setValue(sidebarSeekBarViewHolder.seekbar.getValue() - sidebarSeekBarViewHolder.seekbar.getStep());
          }
          // Returning true consumes the press so focus stays on the row. With value 50 and step 5,
          // left gives 45.
          return true;
        }
        return false;
      default:
        SeekBarTitleView seekBarTitleView = (SeekBarTitleView) obj;
        int defaultValue = SeekBarTitleView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(seekBarTitleView, "this$0");
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        int action2 = keyEvent.getAction();
        keyCode = keyEvent.getKeyCode();
        if (action2 == 0) {
          h0_2 binding = seekBarTitleView.binding;
          if (keyCode != 21) {
            if (keyCode != 22) {
              return false;
            }
            ((SeekBarView) binding.b).setValue(((SeekBarView) binding.b).getValue() + ((SeekBarView) binding.b).getStep());
          } else {
            ((SeekBarView) binding.b).setValue(((SeekBarView) binding.b).getValue() - ((SeekBarView) binding.b).getStep());
          }
          return true;
        }
        return false;
    }
  }
}
