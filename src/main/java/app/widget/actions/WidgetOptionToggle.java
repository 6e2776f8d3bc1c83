/*
 * Holds one widget configuration activity and its widget manager, and answers two kinds of event
 * for them. A click opens an app selection dialog whose choice is handled by a
 * TileSelectionHandler. A switch change stores a per-widget flag, then commits it and redraws that
 * widget at once. The mode number matters only to the switch path: 1 stores the show-icon flag and
 * any other value stores the show-title flag. The activity's prefsEditor must already be set
 * before a switch fires, or the null check throws.
 */
package app.widget.actions;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import action.ActionListener;

import app.dialog2.AppSelectDialog;

import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteConfigureActivity;
import ca.pelrafen.atvlauncher.appwidget.AppWidgetFavoriteProvider;
import ca.pelrafen.atvlauncher.appwidget.TileSelectionHandler;

import kotlin.jvm.internal.Intrinsics;

import toggle.SwitchListener;

public final class WidgetOptionToggle implements ActionListener, SwitchListener {
    /**
     * Read only by onCheckedChanged; onClick behaves the same in every mode.
     */
    public final int mode;
    public final AppWidgetFavoriteConfigureActivity activity;
    public final AppWidgetManager appWidgetManager;

    public WidgetOptionToggle(AppWidgetFavoriteConfigureActivity activity, AppWidgetManager appWidgetManager, int i) {
        this.mode = i;
        this.activity = activity;
        this.appWidgetManager = appWidgetManager;
    }

    @Override
    public final void onClick() {
        final AppWidgetFavoriteConfigureActivity activity = this.activity;
        final AppWidgetManager appWidgetManager = this.appWidgetManager;
        int defaultValue = AppWidgetFavoriteConfigureActivity.NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final AppSelectDialog appSelectDialog = new AppSelectDialog(activity);
        // The selection handler is attached before show(), so the dialog has its callback from the
        // moment it appears.
        appSelectDialog.onSelected = new TileSelectionHandler(activity, appSelectDialog, appWidgetManager);
        appSelectDialog.show();
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        final AppWidgetFavoriteConfigureActivity activity = this.activity;
        final AppWidgetManager appWidgetManager = this.appWidgetManager;
        switch (this.mode) {
            case 1:
                int defaultValue = AppWidgetFavoriteConfigureActivity.NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Boolean valueOf = Boolean.valueOf(checked);
                SharedPreferences.Editor editor = activity.prefsEditor;
                // Throws when the activity has not yet created its preferences editor.
                Intrinsics.checkNotNull(editor);
                int prefsMode = AppWidgetFavoriteProvider.prefsMode;
                // Keys carry the widget id so several widgets keep separate settings, for example
                // widget 42 stores "app-widget-favorite-show-icon-42".
                editor.putBoolean("app-widget-favorite-show-icon-" + activity.widgetId, valueOf.booleanValue());
                SharedPreferences.Editor editor2 = activity.prefsEditor;
                Intrinsics.checkNotNull(editor2);
                // commit() writes synchronously, so the value is saved before the widget is
                // redrawn below.
                editor2.commit();
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                Intrinsics.checkNotNullExpressionValue(appWidgetManager, "appWidgetManager");
                AppWidgetFavoriteProvider.Updater.updateAppWidget(applicationContext, appWidgetManager, activity.widgetId);
                return;
            // Every mode other than 1 writes the show-title key instead, for example
            // "app-widget-favorite-show-title-42", then commits and redraws the same way.
            default:
                int defaultValue2 = AppWidgetFavoriteConfigureActivity.NONE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Boolean valueOf2 = Boolean.valueOf(checked);
                SharedPreferences.Editor editor3 = activity.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                int prefsMode2 = AppWidgetFavoriteProvider.prefsMode;
                editor3.putBoolean("app-widget-favorite-show-title-" + activity.widgetId, valueOf2.booleanValue());
                SharedPreferences.Editor editor4 = activity.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                editor4.commit();
                Context applicationContext2 = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
                Intrinsics.checkNotNullExpressionValue(appWidgetManager, "appWidgetManager");
                AppWidgetFavoriteProvider.Updater.updateAppWidget(applicationContext2, appWidgetManager, activity.widgetId);
                return;
        }
    }
}
