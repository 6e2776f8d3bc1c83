/*
 * Looks up the file row's icon, first line and second line in the item view and stores them on the
 * holder; a missing id or a view of the wrong type stops binding with an error naming the field.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.item.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class FileViewHolder_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Invoked from ButterKnife.bind in the FileViewHolder constructor.
   */
  public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.firstLine = Utils.castView(Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'"), R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.castView(Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'"), R.id.second_line, "field 'secondLine'", TextView.class);
  }
}
