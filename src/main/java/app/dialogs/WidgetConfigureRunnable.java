/*
 * RxJava Action that finishes picking a widget id for a WidgetPickerDialog. It checks whether the
 * widget's provider declares a configure activity that resolves. If so, it starts configuration
 * through WidgetConfigurator with a WidgetConfiguredCallback that reports the id later. Otherwise
 * it reports the id to onWidgetPicked at once. The picker is dismissed in both cases.
 */
package app.dialogs;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import io.reactivex.functions.Action;
import app.launcher2.WidgetConfigurator;
import app.widget2.WidgetHost;

import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WidgetConfigureRunnable implements Action {
    public final WidgetPickerDialog owner;
    public final int appWidgetId;

    public WidgetConfigureRunnable(WidgetPickerDialog widgetPickerDialog, int appWidgetId) {
        this.owner = widgetPickerDialog;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void run() {
        WidgetPickerDialog dialog = this.owner;
        Context context = dialog.getContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        int appWidgetId = this.appWidgetId;
        // getAppWidgetInfo returns null for an id with no provider, which leaves configurable
        // false and reports the id directly.
        AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        // The widget needs configuring only if its configure activity can be resolved
        boolean configurable = false;
        if (appWidgetInfo != null && appWidgetInfo.configure != null) {
            PackageManager packageManager = context.getPackageManager();
            // The action string and the "appWidgetId" extra are the values of
            // AppWidgetManager.ACTION_APPWIDGET_CONFIGURE and EXTRA_APPWIDGET_ID. Here the intent
            // is only tested with resolveActivity, not started.
            Intent intent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
            intent.setComponent(appWidgetInfo.configure);
            intent.putExtra("appWidgetId", appWidgetId);
            if (intent.resolveActivity(packageManager) != null) {
                configurable = true;
            }
        }
        if (configurable) {
            WidgetHost widgetHost = dialog.appWidgetHost;
            LauncherActivity launcherActivity = dialog.launcherActivity;
            WidgetConfigurator.launchWidgetConfigure(widgetHost, launcherActivity, appWidgetId, new WidgetConfiguredCallback(dialog, appWidgetId));
        } else {
            Function1<? super Integer, Unit> function1 = dialog.onWidgetPicked;
            if (function1 != null) {
                function1.invoke(appWidgetId);
            }
        }
        // dismiss() runs right after either branch, so the picker closes while configuration may
        // still be pending.
        dialog.dismiss();
    }
}
