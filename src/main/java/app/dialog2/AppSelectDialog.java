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

import n7.l_2;

import o7.j_2;

public final class AppSelectDialog extends BaseDialog {
    public static final int defaultFlag;
    public VerticalGridView recyclerView;
    public TileStore selector;

    public l_2<? super Tile, g7.g_2> onSelected;

    static {
        // Always 0. Nothing in this class changes it.
        defaultFlag = 0;
    }

    public AppSelectDialog(AppWidgetFavoriteConfigureActivity activity) {
        super(activity, 0);

        setContentView(R.layout.dialog_select_application);

        y8.h_2.b(this, y8.h_2.c(LauncherApplication.class, true));

        // 85% of screen height, truncated. For example, 1080 px gives 918.
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.85);
        Window window = getWindow();
        j_2.b(window);
        // -2 is WRAP_CONTENT for the width.
        window.setLayout(-2, height);

        RendererAdapter adapter = new RendererAdapter();
        adapter.registerRenderer(new AppItemRenderer(getContext()));

        // recyclerView is assigned here, before the first getRecyclerView call below.
        View view = findViewById(R.id.recycler_view);
        j_2.d(view, "findViewById(R.id.recycler_view)");
        this.recyclerView = (VerticalGridView) view;
        getRecyclerView().setWindowAlignment(3);
        getRecyclerView().setFocusScrollStrategy(0);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().post(new androidx.activity.i_2(16, this));

        // The same list instance is passed to both TaskRunnables, 19 and 20.
        ArrayList list = new ArrayList<>();
        TaskRunnable taskRunnable = new TaskRunnable(this, 19, list);
        r6.d single = new r6.d(1, taskRunnable);

        TaskRunnable taskRunnable2 = new TaskRunnable(adapter, 20, list);
        o6.a_2.b_2 defaultAction = o6.a_2.d;
        r6.g_2 mapped = new r6.g_2(single, defaultAction, defaultAction, taskRunnable2);
        r6.h_2 obs = mapped.E(d7.a_2.b);
        j6.b_2 job = j6.a_2.a();
        r6.f_2 singleSubscribeOnObserversOnMainThread = new r6.f_2(obs, job);
        singleSubscribeOnObserversOnMainThread.z();
    }

    public final VerticalGridView getRecyclerView() {
        VerticalGridView verticalGridView = this.recyclerView;
        // Returns the field when set. An unset field never returns normally.
        if (verticalGridView != null) {
            return verticalGridView;
        }
        j_2.g("recyclerView");
        throw null;
    }
}
