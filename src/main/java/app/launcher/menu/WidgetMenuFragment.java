/*
 * Sidebar screen for widget options. It uses dependencies injected in onAttach from the Toothpick
 * scope keyed by LauncherGridFragment. When the view is created it starts a pair of WidgetMenuTask
 * runs over one shared item list and ties their subscription to the view's lifetime. The getters
 * for the section store, grid fragment and state machine throw if injection never set them. The
 * widget callbacks read appWidgetHost and rxBus directly.
 */
package app.launcher.menu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.adjust.StateMachine;
import app.bus.EventBus;
import app.database.launcher.TileStore;
import app.grid.LauncherGridFragment;
import toothpick.Toothpick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.sidebar.BaseSidebarFragment;
import app.widget2.WidgetHost;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WidgetMenuFragment extends BaseSidebarFragment {

    public static final int DEFAULT_INDEX = 0;
    /** Same constant under the name the menu actions read. */
    public static final int index = DEFAULT_INDEX;

    /**
     * Title string resource returned as this screen's getLayoutResId value.
     */
    public final int widgetMenuTitle = R.string.widget_menu_title;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
        super.onAttach(context);
    }

    @Override
    public int getLayoutResId() {
        return this.widgetMenuTitle;
    }


    /**
     * WidgetIdChangeListener reads this directly and skips freeing the old widget id when it is
     * null.
     */
    public WidgetHost appWidgetHost;
    public PackageManager packageManager;
    public StateMachine stateMachine;
    public TileStore sectionStore;
    public LauncherGridFragment sectionalGridFragment;
    /**
     * TilePositionListener and TileScaleListener read this directly and throw when it is null.
     */
    public EventBus rxBus;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        app.launcher2.Logger2.logDebug("LC onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Starts empty and is filled by the tasks; unlike the hidden-tiles screen, nothing is
        // passed to addItems before loading.
        ArrayList items = new ArrayList();
        // WidgetMenuTask 0 runs on the IO scheduler and 1 on the main thread after success, and
        // both share items. Errors go to the global error handler, which logs them.
        keepUntilViewDestroyed(Completable.fromAction(new WidgetMenuTask(this, items, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new WidgetMenuTask(this, items, 1)).subscribe());
    }

    /**
     * Each getter throws UninitializedPropertyAccessException naming its field when the field is
     * null, rather than returning null.
     */
    public final TileStore getSectionStore() {
        TileStore sectionStore = this.sectionStore;
        if (sectionStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
            throw null;
        }
        return sectionStore;
    }

    public final LauncherGridFragment getSectionalGridFragment() {
        LauncherGridFragment sectionalGridFragment = this.sectionalGridFragment;
        if (sectionalGridFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionalGridFragment");
            throw null;
        }
        return sectionalGridFragment;
    }

    public final StateMachine getStateMachine() {
        StateMachine stateMachine = this.stateMachine;
        if (stateMachine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
            throw null;
        }
        return stateMachine;
    }
}
