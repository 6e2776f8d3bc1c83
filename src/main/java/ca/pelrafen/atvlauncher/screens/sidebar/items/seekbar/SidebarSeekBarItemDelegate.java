/*
 * Builds and binds sidebar rows that show a titled seek bar and its current number, driven by a
 * SliderItem. createViewHolder inflates the row into a SidebarSeekBarViewHolder. bindViewHolder
 * copies the item's title, range, step, value and optional gradient onto the holder. It then wires
 * a SidebarSeekBarValueUpdater, so user changes flow back into the item, and a tag-0
 * SeekBarKeyListener for d-pad stepping.
 */
package ca.pelrafen.atvlauncher.screens.sidebar.items.seekbar;

import android.view.LayoutInflater;
import android.view.View;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;

import slider.SliderItem;

public final class SidebarSeekBarItemDelegate extends ItemRenderer {
  public SidebarSeekBarItemDelegate(Context host) {
    super(host, 20);
  }

  @Override
  public final RendererViewHolder createViewHolder(RecyclerView parent) {
    // attachToRoot is false because the RecyclerView adds the row itself.
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_sidebar_seekbar, parent, false);
    return new SidebarSeekBarViewHolder(itemView);
  }

  @Override
  public final void bindViewHolder(RendererViewHolder viewHolder) {
    SidebarSeekBarViewHolder holder = (SidebarSeekBarViewHolder) viewHolder;
    SliderItem item = ((SliderItem) holder.item);
    holder.itemView.setClickable(!item.enabled);
    holder.itemView.setFocusable(!item.enabled.booleanValue());
    holder.title.setEnabled(!item.enabled.booleanValue());
    holder.seekbar.setEnabled(!item.enabled.booleanValue());
    if (item.title == null) {
      holder.title.setVisibility(View.INVISIBLE);
    } else {
      holder.title.setText(item.title);
    }
    // The last bind's listener goes before range and value are set, so they don't come back as a user change.
    holder.seekbar.setOnSeekBarChange(null);
    // Range and step go in before the value, since setValue clamps to the current min and max and
    // snaps to the step, and a recycled holder still carries the last item's range.
    holder.seekbar.setMinValue(item.minValue);
    holder.seekbar.setMaxValue(item.maxValue);
    holder.seekbar.setStep(item.step);
    holder.seekbar.setValue(item.value);
    // A null gradient keeps whatever progress drawable the seekbar already has.
    if (item.gradient != null) {
      holder.seekbar.setProgressDrawable(item.gradient);
    }
    holder.value.setText(String.valueOf(item.value));
    // A new updater per bind ties this holder to this item, so a recycled holder writes only into
    // the item it now shows.
    holder.seekbar.setOnSeekBarChange(new SidebarSeekBarValueUpdater(holder, item));
    holder.itemView.setOnKeyListener(new SeekBarKeyListener(0, holder));
  }

  @Override
  public final void onViewAttached(RendererViewHolder viewHolder) {
    SidebarSeekBarViewHolder holder = (SidebarSeekBarViewHolder) viewHolder;
    holder.itemView.setOnKeyListener(null);
    holder.seekbar.setOnSeekBarChange(null);
  }

  @Override
  public final void onViewDetached(RendererViewHolder viewHolder) {
    SidebarSeekBarViewHolder holder = (SidebarSeekBarViewHolder) viewHolder;
  }
}
