package folder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.l_2;

import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;
import com.launcher.thangmath.R;
import app.launcher2.Logger2;
import injection.DependencyInjector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.sidebar2.SidebarMenuFragment;
import util.CollectionUtils;

/**
 * Sidebar dialog for a folder's background. It shows a SectionMenuFragment for the section named
 * by "arg-uuid".
 */
public final class FolderBackgroundDialog extends SidebarMenuFragment {

    // Invoked once when the dialog is dismissed, then cleared.
    public Function0<Unit> disposable;

    @Override
    public final void onPause() {
        Logger2.logDebug("LC onPause");
        CollectionUtils.disposeAll(new k6.c_2[]{null});

        mCalled = true;
    }

    @Override
    public final void onResume() {
        Logger2.logDebug("onResume");

        // Sets the flag the fragment manager checks after a lifecycle callback, because
        // super.onResume is not called here.
        mCalled = true;
        String uuid = requireArguments().getString("arg-uuid");
        // Without a uuid, the menu, title and hint are all left unset.
        if (uuid == null) {
            return;
        }

        l_2 sectionMenuFragment = new SectionMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg-uuid", uuid);
        sectionMenuFragment.setArguments(bundle);

        showFragment(sectionMenuFragment);
        setTitle("Folder Background");

        View view = this.rootView;
        TextView textView = (TextView) view.findViewById(R.id.hint);
        textView.setText(R.string.configure_filder_background_default_hint);
    }

    @Override
    public final ComponentDialog onCreateDialog(Bundle savedInstanceState) {
        Logger2.logDebug("LC onCreateDialog");
        // Injection from the enclosing FolderDialogFragment has to run before super builds the
        // dialog.
        DependencyInjector.inject(this, DependencyInjector.findParent(FolderDialogFragment.class, true));
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after super.onDismiss. Clearing the field means a second dismiss invokes nothing.
        Function0<Unit> function0 = this.disposable;
        if (function0 != null) {
            function0.invoke();
        }
        this.disposable = null;
    }

}
