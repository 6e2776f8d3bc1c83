/*
 * Lists every installed app widget provider in a three-column grid so one can be picked. The
 * constructor inflates dialog_pick_widget and injects fields from the LauncherActivity scope. Only
 * when appWidgetHost was injected does it set up the adapter, spacing, focus animation and click
 * handling. show() reloads the providers from AppWidgetManager, sizes the window and then shows
 * the dialog. WidgetConfigureRunnable and WidgetBindErrorHandler read appWidgetHost,
 * launcherActivity and onWidgetPicked from this dialog.
 */
package app.dialogs;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import app.adapter.FocusAnimator;
import app.adapter.VerticalSectionAdapter;
import app.dialog2.BaseDialog;
import toothpick.Toothpick;
import app.composite.EqualSpacesItemDecoration;
import app.views.ViewLookup;
import app.widget.WidgetAdapter;
import app.widget.WidgetItem;
import app.widget2.WidgetHost;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.tvsupport.widget.RecyclerView.CompositeGridView;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WidgetPickerDialog extends BaseDialog {
    public static final int DEFAULT_MODE = 0;
    /**
     * Used by WidgetConfigureRunnable to launch configuration and by WidgetBindErrorHandler to
     * delete an id after a failure.
     */
    public WidgetHost appWidgetHost;
    public LauncherActivity launcherActivity;
    /**
     * Receives the chosen widget id, either directly or after configuration; may stay null.
     */
    public Function1<? super Integer, Unit> onWidgetPicked;
    public final VerticalSectionAdapter adapter;
    public AppWidgetManager appWidgetManager;

    public WidgetPickerDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity, 0);
        View view = getLayoutInflater().inflate(R.layout.dialog_pick_widget, null, false);
        // missingId names the view being looked up, so the exception reports the first of
        // cancel_button and recycler_view that is absent.
        int missingId = R.id.cancel_button;
        View cancelButton = (Button) ViewLookup.findChildViewById(view, R.id.cancel_button);
        if (cancelButton != null) {
            missingId = R.id.recycler_view;
            CompositeGridView recyclerView = (CompositeGridView) ViewLookup.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                LinearLayout layout = (LinearLayout) view;
                this.adapter = new VerticalSectionAdapter();
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity.getApplicationContext());
                this.appWidgetManager = appWidgetManager;
                setContentView(layout);
                Toothpick.inject(this, Toothpick.openScope(LauncherActivity.class));
                // The list is only set up when the widget host has been injected
                if (this.appWidgetHost != null) {
                    AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(getContext().getApplicationContext());
                    this.appWidgetManager = appWidgetManager2;
                    FocusAnimator focusAnimator = new FocusAnimator();
                    this.adapter.registerRenderer(new WidgetAdapter(getContext()));
                    // The span count is set and refreshed before the adapter is added to the grid.
                    this.adapter.setSpanCount(3);
                    this.adapter.refreshSpanCounts();
                    recyclerView.addSectionAdapter(this.adapter);
                    recyclerView.addItemDecoration(new EqualSpacesItemDecoration((int) getContext().getResources()
                            .getDimension(R.dimen.equal_spaces_item_decoration_space)), -1);
                    recyclerView.setItemFocusChangeListener(new WidgetFocusListener(focusAnimator));
                    // Item clicks go to a WidgetHolderBinder that holds this dialog.
                    recyclerView.setItemClickListener(new WidgetHolderBinder(this));
                    cancelButton.setOnClickListener(v -> dismiss());
                }
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        ArrayList arrayList = new ArrayList<>();
        // A fresh WidgetItem is built for each provider every time show() runs, and updateItems
        // replaces the previous list. Providers installed since the last call therefore appear.
        for (AppWidgetProviderInfo providerInfo : this.appWidgetManager.getInstalledProviders()) {
            WidgetItem widgetItem = new WidgetItem();
            widgetItem.providerInfo = providerInfo;
            arrayList.add(widgetItem);
        }
        this.adapter.updateItems(arrayList);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Same sizing as the binding failure dialog: 95 percent width and 85 percent height, e.g.
        // 1824 by 918 px on a 1920 by 1080 display.
        int width = (int) (displayMetrics.widthPixels * 0.95d);
        int height = (int) (displayMetrics.heightPixels * 0.85d);
        Window window = getWindow();
        window.setLayout(width, height);
        super.show();
    }
}
