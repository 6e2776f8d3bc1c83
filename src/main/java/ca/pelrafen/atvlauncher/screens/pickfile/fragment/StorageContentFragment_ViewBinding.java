/*
 * Assigns the storage fragment's path, total and free text fields from its view; each lookup stops
 * with an error naming the field if the id is absent or the view is not a TextView.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.launcher.thangmath.R;

import butterknife.internal.Utils;

public class StorageContentFragment_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Runs inside ButterKnife.bind in onCreateView, so the fields are set before onViewCreated
   * writes to them.
   */
  public StorageContentFragment_ViewBinding(StorageContentFragment target, View source) {
    target.pathTextView = Utils.castView(Utils.findRequiredView(source, R.id.path, "field 'pathTextView'"), R.id.path, "field 'pathTextView'", TextView.class);
    target.totalTextView = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'totalTextView'"), R.id.total, "field 'totalTextView'", TextView.class);
    target.freeTextView = Utils.castView(Utils.findRequiredView(source, R.id.free, "field 'freeTextView'"), R.id.free, "field 'freeTextView'", TextView.class);
  }
}
