package app.launcher.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.adjust.StateMachine;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import com.launcher.thangmath.R;

import java.util.ArrayList;

/**
 * This is the side menu for a folder tile. Its getters throw instead of returning null when the
 * injected fields are not set.
 */
public final class FolderMenuFragment extends app.sidebar.BaseSidebarFragment {
    public static final int index = 0;
    public LauncherGridFragment sectionalGrid;
    public StateMachine stateMachine;
    public TileStore prefs;
    public PackageManager packageManager;
    public final int titleRes;

    public FolderMenuFragment() {
        super();
        this.titleRes = R.string.folder_menu_title;
    }

    @Override
    public void z(Context context) {
        o7.j_2.e(context, "context");
        y8.h_2.b(this, y8.h_2.c(LauncherGridFragment.class, true));
        super.z(context);
    }

    @Override
    public void L(View view, Bundle bundle) {
        o7.j_2.e(view, "view");
        Logger2.logDebug("LC onViewCreated");
        super.L(view, bundle);

        // The same list is handed to both FolderMenuTask instances, kinds 0 and 1.
        ArrayList arrayList = new ArrayList();
        r6.h_2 single = new r6.d(1, new FolderMenuTask(this, arrayList, 0)).E(d7.a_2.c);
        r6.f_2 observable = new r6.f_2(single, j6.a_2.a());
        o6.a_2.b_2 emptyAction = o6.a_2.d;
        new r6.g_2(observable, emptyAction, emptyAction, new FolderMenuTask(this, arrayList, 1)).z();
    }

    public LauncherGridFragment getSectionalGrid() {
        LauncherGridFragment gridFragment = this.sectionalGrid;
        if (gridFragment != null) {
            return gridFragment;
        }
        // The throw null raises a NullPointerException if it is reached, so this getter never
        // returns null.
        o7.j_2.g("sectionalGridFragment");
        throw null;
    }

    public StateMachine getStateMachine() {
        StateMachine machine = this.stateMachine;
        if (machine != null) {
            return machine;
        }
        o7.j_2.g("stateMachine");
        throw null;
    }

    @Override
    public int getLayoutResId() {
        return this.titleRes;
    }
}
