/*
 * Binds the folder dialog's views onto a FolderDialogFragment in the constructor. Each field is
 * looked up by id under the given root view and cast to its widget type. The cancel and menu
 * buttons get debounced listeners that call the fragment's close and menuButton. Butter Knife's
 * findRequiredView and castView throw when an id is missing or has the wrong type, and the message
 * names the field.
 */
package ca.pelrafen.atvlauncher.screens.launcher.fragment.folder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import ca.pelrafen.tvsupport.widget.SectionalGridView;

import butterknife.internal.Utils;

import com.launcher.thangmath.R;

public final class FolderDialogFragment_ViewBinding implements Unbinder {
    public FolderDialogFragment_ViewBinding(FolderDialogFragment folderDialogFragment, View view) {
        folderDialogFragment.recyclerView = (SectionalGridView) Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", SectionalGridView.class);
        folderDialogFragment.titleEditText = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.title_edit_text, "field 'titleEditText'"), R.id.title_edit_text, "field 'titleEditText'", EditText.class);
        // The description names both the field and its click method, so a missing view is reported
        // with both.
        View cancelView = Utils.findRequiredView(view, R.id.cancel_button, "field 'cancelButton' and method 'close'");
        folderDialogFragment.cancelButton = (ImageButton) Utils.castView(cancelView, R.id.cancel_button, "field 'cancelButton'", ImageButton.class);
        cancelView.setOnClickListener(new CancelClickListener(folderDialogFragment));
        View menuView = Utils.findRequiredView(view, R.id.menu_button, "field 'menuButton' and method 'menuButton'");
        folderDialogFragment.menuButton = (ImageButton) Utils.castView(menuView, R.id.menu_button, "field 'menuButton'", ImageButton.class);
        menuView.setOnClickListener(new MenuClickListener(folderDialogFragment));
        folderDialogFragment.emptyFolderLinearLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.empty_folder_linear_layout, "field 'emptyFolderLinearLayout'"), R.id.empty_folder_linear_layout, "field 'emptyFolderLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
