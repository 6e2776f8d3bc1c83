package app.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.l_2;

import butterknife.ButterKnife;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import g7.g_2;

import java.io.File;

import o7.j_2;

import app.database.launcher.TileStore;
import app.database.launcher.ActionRunnable;

import app.launcher2.TaskRunnable;
import app.launcher2.ConsumerDelegate;

import app.widget2.WidgetHost;

public final class LoadingFragment extends l_2 {
    public static final int CONSTANT_ZERO = 0;
    public TileStore sectionStore;
    public WidgetHost settings;
    public n7.a_2<g_2> onReady;
    public n7.l_2<? super Throwable, g_2> onError;
    public q6.e_2 loadSubscription;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.e(layoutInflater, "inflater");
        View view = layoutInflater.inflate(com.launcher.thangmath.R.layout.fragment_launcher_loading, viewGroup, false);
        ButterKnife.a(view, this);
        y8.h_2.b(this, y8.h_2.d(LauncherActivity.class));
        return view;
    }

    @Override
    public final void D() {
        // A load that never started leaves loadSubscription null, so there is nothing to release.
        q6.e_2 subscription = this.loadSubscription;
        if (subscription != null) {
            n6.b_2.a(subscription);
        }
        this.C = true;
    }

    @Override
    public final void w() {
        this.C = true;
        // Creates the images directory under the app's files directory, with parents, unless it
        // already exists as a directory.
        String str = R().getFilesDir().toString() + "/images";
        File file = new File(str);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        // sectionStore and settings come from LauncherInjector case 0. If that has not run, this
        // throws here.
        TileStore store = this.sectionStore;
        if (store == null) {
            j_2.g("sectionStore");
            throw null;
        }
        // Run the loading task on the io scheduler, then load the section list
        r6.h_2 loadTask = new r6.d(1, new TaskRunnable(store, 2, this.settings)).E(d7.a_2.b);
        TileStore listStore = this.sectionStore;
        if (listStore == null) {
            j_2.g("sectionStore");
            throw null;
        }
        r6.h_2 sectionList = listStore.observeSectionList();
        r6.h_2 combined = new r6.a_2(loadTask, sectionList).E(d7.a_2.b);
        j6.b_2 mainThread = j6.a_2.a();
        r6.f_2 observed = new r6.f_2(combined, mainThread);
        ActionRunnable successAction = new ActionRunnable(3, this);
        // Success runs ActionRunnable 3 on this fragment. Failures go through LoadingErrorHandler,
        // which calls onError and rethrows.
        LoadingErrorHandler errorHandler = new LoadingErrorHandler(this);
        ConsumerDelegate consumerDelegate = new ConsumerDelegate(errorHandler, 27);
        q6.e_2 subscription = new q6.e_2(successAction, consumerDelegate);
        observed.e(subscription);
        // Kept so that D can release the load.
        this.loadSubscription = subscription;
    }
}
