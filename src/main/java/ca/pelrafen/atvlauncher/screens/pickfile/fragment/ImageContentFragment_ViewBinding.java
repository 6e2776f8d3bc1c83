/*
 * Fills the fragment's image field from its inflated view, failing with a message naming the field
 * if the id is missing or is not an ImageView.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class ImageContentFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public ImageContentFragment_ViewBinding(ImageContentFragment target, View source) {
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
  }
}
