/*
 * Dialog that shows tiles in a leanback vertical grid sized to the screen and filled off the main
 * thread. The constructor injects dependencies, sizes the window and plugs an
 * AppItemRenderer-based RendererAdapter into the grid. It then chains two TaskRunnable steps that
 * share one list: the first is built with this dialog, the second with the adapter.
 */
package app.dialog2;

import android.view.View;
import android.view.Window;

import androidx.leanback.widget.VerticalGridView;

import app.applist.AppItemRenderer;
import app.database.launcher.TileStore;
import app.launcher2.TaskRunnable;
import app.renderer.RendererAdapter;

import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import launcher.model.Tile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import toothpick.Toothpick;

public final class AppSelectDialog extends BaseDialog {
    public static final int defaultFlag;
    public VerticalGridView recyclerView;
    public TileStore selector;

    public Function1<? super Tile, kotlin.Unit> onSelected;

    static {
        defaultFlag = 0;
    }

    public AppSelectDialog(android.app.Activity activity) {
        super(activity, 0);

        setContentView(R.layout.dialog_select_application);

        Toothpick.inject(this, Toothpick.openScope(LauncherApplication.class));

        // 85% of the screen's pixel height, truncated: a 1080-pixel-high screen gives 918. Width
        // -2 is WRAP_CONTENT.
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.85);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        window.setLayout(-2, height);

        RendererAdapter adapter = new RendererAdapter();
        adapter.registerRenderer(new AppItemRenderer(getContext()));

        View view = findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recycler_view)");
        this.recyclerView = (VerticalGridView) view;
        // Leanback constants: 3 is WINDOW_ALIGN_BOTH_EDGE and 0 is FOCUS_SCROLL_ALIGNED.
        getRecyclerView().setWindowAlignment(3);
        getRecyclerView().setFocusScrollStrategy(0);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().post(new androidx.activity.i_2(16, this));

        // Both tasks get this same list. doOnComplete runs the adapter step only after the first
        // step finishes without error. Because it sits before observeOn, it also runs on the io
        // thread; observeOn moves only the final completion to the main thread.
        ArrayList list = new ArrayList<>();
        TaskRunnable taskRunnable = new TaskRunnable(this, 19, list);
        Completable single = Completable.fromAction(taskRunnable);

        TaskRunnable taskRunnable2 = new TaskRunnable(adapter, 20, list);
        Completable mapped = single.doOnComplete(taskRunnable2);
        Completable obs = mapped.subscribeOn(Schedulers.io());
        Scheduler job = AndroidSchedulers.mainThread();
        Completable singleSubscribeOnObserversOnMainThread = obs.observeOn(job);
        singleSubscribeOnObserversOnMainThread.subscribe();
    }

    /**
     * Throws UninitializedPropertyAccessException if read before the constructor assigns the grid.
     */
    public final VerticalGridView getRecyclerView() {
        VerticalGridView verticalGridView = this.recyclerView;
        if (verticalGridView != null) {
            return verticalGridView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }
}
