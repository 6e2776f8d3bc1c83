/*
 * Shows the launcher loading screen and runs the startup load. onCreateView inflates the layout
 * and injects sectionStore and settings from the LauncherActivity scope. onActivityCreated, which
 * the fragment lifecycle calls afterwards, makes sure the images folder exists, then runs a setup
 * task followed by the section list load on the io scheduler. Completion goes to an ActionRunnable
 * and errors go to LoadingErrorHandler, both on the main thread, and the subscription is kept so
 * onDestroyView can dispose it.
 */
package app.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import toothpick.Toothpick;

import app.database.launcher.TileStore;
import app.database.launcher.ActionRunnable;

import app.launcher2.TaskRunnable;
import app.launcher2.ConsumerDelegate;

import app.widget2.WidgetHost;

public final class LoadingFragment extends Fragment {
    public static final int CONSTANT_ZERO = 0;
    public TileStore sectionStore;
    public WidgetHost settings;
    public Function0<Unit> onReady;
    /**
     * Read by LoadingErrorHandler when the load fails; it may stay null, in which case the error
     * is only logged and rethrown.
     */
    public Function1<? super Throwable, Unit> onError;
    /**
     * Null until onActivityCreated subscribes; onDestroyView disposes it so completion or error
     * callbacks stop after the view is gone.
     */
    public CallbackCompletableObserver loadSubscription;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(com.launcher.thangmath.R.layout.fragment_launcher_loading, viewGroup, false);
        ButterKnife.bind(this, view);
        Toothpick.inject(this, Toothpick.openScopes(LauncherActivity.class));
        return view;
    }

    @Override
    public final void onDestroyView() {
        CallbackCompletableObserver subscription = this.loadSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The folder is <filesDir>/images; mkdirs also creates any missing parents, and its result
        // is not checked.
        String str = requireContext().getFilesDir().toString() + "/images";
        File file = new File(str);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        TileStore store = this.sectionStore;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
            throw null;
        }
        // Run the loading task on the io scheduler, then load the section list
        Completable loadTask = Completable.fromAction(new TaskRunnable(store, 2, this.settings)).subscribeOn(Schedulers.io());
        TileStore listStore = this.sectionStore;
        if (listStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
            throw null;
        }
        Completable sectionList = listStore.observeSectionList();
        // andThen starts the section list load only after the setup task completes; an error in
        // the task skips that load and goes straight to the error handler.
        Completable combined = loadTask.andThen(sectionList).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Completable observed = combined.observeOn(mainThread);
        ActionRunnable successAction = new ActionRunnable(3, this);
        LoadingErrorHandler errorHandler = new LoadingErrorHandler(this);
        ConsumerDelegate consumerDelegate = new ConsumerDelegate(errorHandler, 27);
        // The observer takes the error consumer first and the completion action second.
        CallbackCompletableObserver subscription = new CallbackCompletableObserver(consumerDelegate, successAction);
        observed.subscribe(subscription);
        this.loadSubscription = subscription;
    }
}
