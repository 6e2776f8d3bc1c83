/*
 * Finds the storage row's icon and two text lines in the item view and assigns them to the holder;
 * an absent id or a view of another type ends binding with an error naming the field.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.item.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class StorageViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Invoked from ButterKnife.bind in the StorageViewHolder constructor.
   */
  public StorageViewHolder_ViewBinding(StorageViewHolder target, View source) {
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.firstLine = Utils.castView(Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.castView(Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'", TextView.class);
  }
}
