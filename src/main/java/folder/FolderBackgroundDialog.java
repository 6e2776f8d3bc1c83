/*
 * Sidebar dialog for configuring a folder's background. Dependencies are injected from the folder
 * dialog's Toothpick scope when the dialog is created. Each resume reads the folder uuid from the
 * arguments and shows a SectionMenuFragment for it, under a fixed title and hint. Without a uuid
 * nothing is shown. A one-shot listener stored in disposable runs when the dialog is dismissed.
 */
package folder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.Fragment;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;
import com.launcher.thangmath.R;
import app.launcher2.Logger2;
import toothpick.Toothpick;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.sidebar2.SidebarMenuFragment;
import app.util.CollectionUtils;
import android.app.Dialog;
import io.reactivex.disposables.Disposable;

public final class FolderBackgroundDialog extends SidebarMenuFragment {

    // Invoked once when the dialog is dismissed, then cleared.
    public Function0<Unit> disposable;

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        CollectionUtils.dispose(new Disposable[]{null});

        super.onPause();
    }

    @Override
    public final void onResume() {
        Logger2.logDebug("onResume");

        // The fragment manager checks that super.onResume ran, so it is called first, before the
        // arguments are read.
        super.onResume();
        String uuid = requireArguments().getString("arg-uuid");
        if (uuid == null) {
            return;
        }

        // A fresh SectionMenuFragment is built on every resume rather than kept across pauses, and
        // it gets the uuid under the same key.
        Fragment sectionMenuFragment = new SectionMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg-uuid", uuid);
        sectionMenuFragment.setArguments(bundle);

        showFragment(sectionMenuFragment);
        setTitle("Folder Background");

        View view = getView();
        // Relies on the view from SidebarMenuFragment containing a TextView with the hint id.
        TextView textView = (TextView) view.findViewById(R.id.hint);
        textView.setText(R.string.configure_filder_background_default_hint);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger2.logDebug("LC onCreateDialog");
        Toothpick.inject(this, Toothpick.openScope(FolderDialogFragment.class));
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        Function0<Unit> function0 = this.disposable;
        if (function0 != null) {
            function0.invoke();
        }
        // Cleared after the call so a later dismiss cannot run the listener a second time.
        this.disposable = null;
    }

}
