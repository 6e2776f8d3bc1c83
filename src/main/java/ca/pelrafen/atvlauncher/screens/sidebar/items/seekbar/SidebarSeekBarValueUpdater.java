/*
 * Callback a sidebar seek bar calls with each new value. It shows the number in the row's value
 * text and stores it in the SliderItem so a later bind restores it. It also passes the value to
 * the item's listener when one is set.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import kotlin.jvm.functions.Function1;

import slider.SliderItem;
import slider.SliderListener;

public final class SidebarSeekBarValueUpdater implements Function1 {

  public final SidebarSeekBarViewHolder holder;

  public final SliderItem item;

  public SidebarSeekBarValueUpdater(SidebarSeekBarViewHolder holder, SliderItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final Object invoke(Object obj) {
    Integer value = (Integer) obj;
    SidebarSeekBarViewHolder sidebarSeekBarViewHolder = this.holder;
    SliderItem sliderItem = this.item;
    sidebarSeekBarViewHolder.value.setText(String.valueOf(value));
    sliderItem.value = value;
    SliderListener sliderListener = sliderItem.listener;
    if (sliderListener != null) {
      sliderListener.onValueChanged(value);
    }
    return null;
  }
}
