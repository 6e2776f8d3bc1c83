/*
 * Configuration screen for one favourite-app widget, started with an appWidgetId extra. It reads
 * that widget's settings from a private preferences file whose keys end in the widget id, and
 * shows three rows through a RendererAdapter: an action row for choosing the app and two switches
 * for showing the icon and the title. updateSummary copies the stored values back into those rows.
 * Callbacks such as TileSelectionHandler write through prefsEditor and widgetId and then call
 * updateSummary, so onCreate must build the rows before any of these run.
 */
package ca.pelrafen.atvlauncher.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.pelrafen.atvlauncher.LauncherApplication;
import ca.pelrafen.tvsupport.widget.RecyclerView.BaseRecyclerView;

import com.launcher.thangmath.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import toggle.SwitchItem;
import switches.SwitchRenderer;

import app.renderer.RendererAdapter;

import toothpick.Scope;

import toothpick.Toothpick;

import action.ActionItem;
import actions.ActionRenderer;

import app.widget.actions.WidgetClickHandler;
import app.widget.actions.WidgetOptionToggle;

public final class AppWidgetFavoriteConfigureActivity extends Activity {

    public static final int NONE = 0;

    /**
     * Uses the same "app-widget-favorite-prefs" file and key prefixes that
     * AppWidgetFavoriteProvider reads, so key strings must stay identical in both places.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public BaseRecyclerView recyclerView;
    public RendererAdapter adapter;
    public LinearLayoutManager layoutManager;

    public ActionItem applicationItem;
    public SwitchItem iconToggleItem;
    public SwitchItem titleToggleItem;

    /**
     * Stays 0 when no id was supplied; 0 is treated as invalid.
     */
    public int widgetId;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = getSharedPreferences("app-widget-favorite-prefs", 0);
        this.prefs = preferences;
        Intrinsics.checkNotNull(preferences);
        this.prefsEditor = preferences.edit();

        setContentView(R.layout.activity_appwidget_favorite_configure);

        // Uses the application-wide scope opened in LauncherApplication, looked up by the same
        // class key.
        Scope component = Toothpick.openScope(LauncherApplication.class);
        Toothpick.inject(this, component);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt("appWidgetId", 0);
        }
        // Finishing before any setResult call lets the host receive the activity's default
        // canceled result.
        if (extras == null || widgetId == 0) {
            finish();
            return;
        }

        Intent resultValue = new Intent();
        resultValue.putExtra("appWidgetId", widgetId);
        // Result code 0 is RESULT_CANCELED and is set at the start, so leaving by any path that
        // does not replace it reports a cancel together with the widget id.
        setResult(0, resultValue);

        // Both renderers must be registered before the items are passed to the adapter in
        // updateItems.
        RendererAdapter renderer = new RendererAdapter();
        this.adapter = renderer;
        renderer.registerRenderer(new SwitchRenderer(this));
        RendererAdapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.registerRenderer(new ActionRenderer(this));

        this.layoutManager = new LinearLayoutManager(this);
        View list = findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(list, "findViewById(R.id.recycler_view)");
        this.recyclerView = (BaseRecyclerView) list;
        this.recyclerView.setAdapter(this.adapter);
        BaseRecyclerView baseRecyclerView = this.recyclerView;
        if (baseRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        baseRecyclerView.setLayoutManager(this.layoutManager);
        ((Button) findViewById(R.id.done_button)).setOnClickListener(new WidgetClickHandler(0, this));
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ArrayList items = new ArrayList();
        // Each row gets its own WidgetOptionToggle, built with index 0 for the application row, 1
        // for the icon switch and 2 for the title switch.
        WidgetOptionToggle selectToggle = new WidgetOptionToggle(this, appWidgetManager, 0);
        // The subtitle is left null here; updateSummary fills it in from preferences.
        this.applicationItem = new ActionItem(
                "selectApplicationItem",
                null,
                null,
                null,
                null,
                Boolean.FALSE,
                selectToggle,
                null,
                Boolean.FALSE
        );
        String str = getResources().getString(R.string.appwidget_favorite_configure_display_icon);
        Intrinsics.checkNotNullExpressionValue(str, "context.resources.getString(resId)");
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        int defaultValue = AppWidgetFavoriteProvider.prefsMode;
        // A widget with no stored value defaults to true for both switches, the same default the
        // provider uses, so a new widget shows both its icon and its title.
        Boolean showIconValue = sharedPreferences.getBoolean("app-widget-favorite-show-icon-" + widgetId, true);
        boolean showIcon = showIconValue != null ? showIconValue.booleanValue() : true;
        WidgetOptionToggle iconToggle = new WidgetOptionToggle(this, appWidgetManager, 1);
        iconToggleItem = new SwitchItem("appwidget_favorite_configure_display_icon",
                null,
                null,
                str,
                null,
                null,
                showIcon,
                Boolean.FALSE,
                iconToggle);

        String str2 = getResources().getString(R.string.appwidget_favorite_configure_display_title);
        Intrinsics.checkNotNullExpressionValue(str2, "context.resources.getString(resId)");
        SharedPreferences sharedPreferences2 = prefs;
        Intrinsics.checkNotNull(sharedPreferences2);
        Boolean showTitleValue = sharedPreferences2.getBoolean("app-widget-favorite-show-title-" + widgetId, true);
        boolean showTitle = showTitleValue != null ? showTitleValue.booleanValue() : true;
        WidgetOptionToggle titleToggle = new WidgetOptionToggle(this, appWidgetManager, 2);
        titleToggleItem = new SwitchItem("appwidget_favorite_configure_display_title",
                null,
                null,
                str2,
                null,
                null,
                showTitle,
                Boolean.FALSE,
                titleToggle);

        // Row order in the list is application, icon switch, title switch.
        ActionItem applicationItem = this.applicationItem;
        Intrinsics.checkNotNull(applicationItem);
        items.add(applicationItem);
        SwitchItem iconToggleItem = this.iconToggleItem;
        Intrinsics.checkNotNull(iconToggleItem);
        items.add(iconToggleItem);
        SwitchItem titleSwitch = this.titleToggleItem;
        Intrinsics.checkNotNull(titleSwitch);
        items.add(titleSwitch);
        RendererAdapter adapter1 = this.adapter;
        Intrinsics.checkNotNull(adapter1);
        adapter1.updateItems(items);
        updateSummary();
    }

    /**
     * Rebuilds the application row's subtitle and both switch states from preferences, then
     * redraws every row. It runs at the end of onCreate and after an app is chosen. For example,
     * with a stored title "Chess" the subtitle becomes the detail text, a space, then "Chess";
     * with no title it becomes the detail text, a space, then the "none" text.
     */
    public final void updateSummary() {
        String summary = getString(R.string.appwidget_favorite_configure_select_application_detail);
        Intrinsics.checkNotNullExpressionValue(summary, "getString(R.string.appwi…elect_application_detail)");
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        int defaultValue = AppWidgetFavoriteProvider.prefsMode;
        // A stored title is what marks an app as chosen for this widget.
        if (sharedPreferences.getString("app-widget-favorite-title-" + this.widgetId, null) == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(summary);
            sb.append(' ');
            summary = getString(R.string.appwidget_favorite_configure_select_application_detail_none);
            sb.append(summary);
            summary = sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(summary);
            sb.append(' ');
            SharedPreferences sharedPreferences2 = prefs;
            Intrinsics.checkNotNull(sharedPreferences2);
            summary = sharedPreferences2.getString("app-widget-favorite-title-" + widgetId, null);
            Intrinsics.checkNotNull(summary);
            sb.append(summary);
            summary = sb.toString();
        }
        Intrinsics.checkNotNull(applicationItem);
        applicationItem.subtitle = summary;
        Intrinsics.checkNotNull(iconToggleItem);
        SharedPreferences sharedPreferences3 = prefs;
        Intrinsics.checkNotNull(sharedPreferences3);
        // Switch states are read again from preferences so that values written after onCreate show
        // up on the next refresh.
        iconToggleItem.checked = sharedPreferences3.getBoolean("app-widget-favorite-show-icon-" + widgetId, true);
        Intrinsics.checkNotNull(titleToggleItem);
        SharedPreferences sharedPreferences4 = prefs;
        Intrinsics.checkNotNull(sharedPreferences4);
        titleToggleItem.checked = sharedPreferences4.getBoolean("app-widget-favorite-show-title-" + widgetId, true);
        RecyclerView.Adapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
    }
}
