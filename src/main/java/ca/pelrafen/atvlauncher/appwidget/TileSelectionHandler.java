/*
 * Handles the app tile picked in a selection dialog for the widget being configured. It stores the
 * tile's title, package name and class name under that widget's preference keys, refreshes the
 * configuration screen's rows, closes the dialog, then redraws the widget so it reads the new
 * values.
 */
package ca.pelrafen.atvlauncher.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;

import app.dialog2.AppSelectDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.model.AppTile;
import launcher.model.Tile;

/**
 * The 1 passed to Lambda is the arity, matching Function1's single argument.
 */
public final class TileSelectionHandler extends Lambda implements Function1 {
    public final AppWidgetFavoriteConfigureActivity activity;
    public final AppSelectDialog dialog;
    public final AppWidgetManager appWidgetManager;

    public TileSelectionHandler(AppWidgetFavoriteConfigureActivity activity, AppSelectDialog dialog, AppWidgetManager manager) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
        this.appWidgetManager = manager;
    }

    @Override
    public final Object invoke(Object tileObj) {
        Tile tile = (Tile) tileObj;
        Intrinsics.checkNotNullParameter(tile, "tile");
        // Only AppTile is handled; any other Tile type throws ClassCastException here.
        AppTile appTile = (AppTile) tile;

        String title = appTile.title;
        // Falls back to the tile's default title when no custom title is set.
        if (title == null) {
            title = appTile.getDefaultTitle();
        }

        SharedPreferences.Editor editor = activity.prefsEditor;
        Intrinsics.checkNotNull(editor);
        int modePrivate = AppWidgetFavoriteProvider.prefsMode;
        editor.putString("app-widget-favorite-title-" + activity.widgetId, title);
        SharedPreferences.Editor editor2 = activity.prefsEditor;
        Intrinsics.checkNotNull(editor2);
        // commit writes synchronously after each put, so all three values are stored before
        // updateSummary and the widget redraw read them.
        editor2.commit();

        String pkg = appTile.getPackageName();
        SharedPreferences.Editor editor3 = activity.prefsEditor;
        Intrinsics.checkNotNull(editor3);
        editor3.putString("app-widget-favorite-package-name-" + activity.widgetId, pkg);
        SharedPreferences.Editor editor4 = activity.prefsEditor;
        Intrinsics.checkNotNull(editor4);
        editor4.commit();

        String name = appTile.getClassName();
        SharedPreferences.Editor editor5 = activity.prefsEditor;
        Intrinsics.checkNotNull(editor5);
        editor5.putString("app-widget-favorite-name-" + activity.widgetId, name);
        SharedPreferences.Editor editor6 = activity.prefsEditor;
        Intrinsics.checkNotNull(editor6);
        editor6.commit();

        // Runs after the writes so that the subtitle shows the newly chosen title.
        activity.updateSummary();
        dialog.dismiss();

        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        AppWidgetManager manager = this.appWidgetManager;
        Intrinsics.checkNotNullExpressionValue(manager, "appWidgetManager");
        AppWidgetFavoriteProvider.Updater.updateAppWidget(context, manager, activity.widgetId);
        return Unit.INSTANCE;
    }
}
