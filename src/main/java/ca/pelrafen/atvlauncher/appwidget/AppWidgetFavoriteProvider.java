/*
 * Draws favourite-app widgets from per-widget preferences written by the configuration activity
 * and TileSelectionHandler. onUpdate passes each id to Updater.updateAppWidget, which
 * TileSelectionHandler also calls directly after a choice. If a package name is stored, the widget
 * shows the app's title and icon according to the two show flags, and tapping it starts
 * StartActivity with the package and class names. Otherwise it shows an add placeholder whose tap
 * opens the configuration activity for that widget id.
 */
package ca.pelrafen.atvlauncher.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import ca.pelrafen.atvlauncher.screens.startactivity.StartActivity;

import com.launcher.thangmath.R;

import kotlin.jvm.internal.Intrinsics;

import app.launcher2.ImageUtils;
import app.launcher2.LauncherUtils;
import app.launcher2.Logger2;

public final class AppWidgetFavoriteProvider extends AppWidgetProvider {
    public static final int prefsMode = 0;

    @Override
    public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Logger2.logDebug("onUpdate");
        int length = appWidgetIds.length;
        int index = 0;
        // Each id is updated on its own; an empty array updates nothing.
        while (index < length) {
            int appWidgetId = appWidgetIds[index];
            ++index;

            AppWidgetFavoriteProvider.Updater.updateAppWidget(
                    context, appWidgetManager, appWidgetId);
        }
    }

    public static final class Updater {

        public static void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
            Logger2.logDebug("updateAppWidget appWidgetId=" + appWidgetId);

            // Every key ends in the widget id; for example, id 7 reads
            // "app-widget-favorite-show-title-7". Both flags default to true.
            SharedPreferences sharedPreferences = context.getSharedPreferences("app-widget-favorite-prefs", 0);
            Object showTitleObj = sharedPreferences.getBoolean("app-widget-favorite-show-title-" + appWidgetId, true);
            boolean showTitle = ((Boolean) showTitleObj).booleanValue();
            boolean icon = sharedPreferences.getBoolean("app-widget-favorite-show-icon-" + appWidgetId, true);
            String str = sharedPreferences.getString("app-widget-favorite-package-name-" + appWidgetId, null);
            String className = sharedPreferences.getString("app-widget-favorite-name-" + appWidgetId, null);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_favorite);
            // A stored package name means the widget is configured; the title and class name are
            // written together with it.
            if (str != null) {
                if (showTitle) {
                    String title = sharedPreferences.getString("app-widget-favorite-title-" + appWidgetId, null);
                    // Visibility 0 is VISIBLE and 8 is GONE, so a hidden title takes up no space.
                    views.setViewVisibility(R.id.title_text_view, 0);
                    views.setTextViewText(R.id.title_text_view, title);
                } else {
                    views.setViewVisibility(R.id.title_text_view, 8);
                }
                if (icon) {
                    views.setViewVisibility(R.id.icon_image_view, 0);
                    try {
                        // A missing class name makes this check throw, and that is caught along
                        // with icon-loading errors, leaving the image view visible but without a
                        // new bitmap.
                        Intrinsics.checkNotNull(className);
                        Drawable drawable = LauncherUtils.loadIconForDensity(480, context, str, className);
                        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
                        views.setImageViewBitmap(R.id.icon_image_view, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    views.setViewVisibility(R.id.icon_image_view, 8);
                }
                try {
                    Intent startIntent = new Intent(context, StartActivity.class);
                    Bundle extras = new Bundle();
                    int i = StartActivity.DEFAULT_CODE;
                    extras.putString("packageName", str);
                    extras.putString("className", className);
                    startIntent.putExtras(extras);

                    // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT; from API 23 on,
                    // FLAG_IMMUTABLE (67108864) is added.
                    int pIntentFlags = 134217728;
                    if (Build.VERSION.SDK_INT >= 23) {
                        pIntentFlags = 134217728 | 67108864;
                    }
                    // The widget id is the request code, so each widget gets its own
                    // PendingIntent. Extras do not make two PendingIntents distinct, so with a
                    // shared code FLAG_UPDATE_CURRENT would replace one widget's package and class
                    // with another's.
                    views.setOnClickPendingIntent(R.id.container_relative_layout, PendingIntent.getActivity(context, appWidgetId, startIntent, pIntentFlags));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Unconfigured state: an add icon and a prompt title are shown instead of app
                // details.
                views.setViewVisibility(R.id.icon_image_view, 0);
                views.setImageViewResource(R.id.icon_image_view, R.drawable.ic_appwidget_faworite_add);
                views.setViewVisibility(R.id.title_text_view, 0);
                views.setTextViewText(R.id.title_text_view, context.getString(R.string.appwidget_favorite_non_selected_application_title));

                Intent configIntent = new Intent(context, AppWidgetFavoriteConfigureActivity.class);
                configIntent.putExtra("appWidgetId", appWidgetId);

                int pIntentFlags = 134217728;
                if (Build.VERSION.SDK_INT >= 23) {
                    pIntentFlags = 134217728 | 67108864;
                }
                views.setOnClickPendingIntent(R.id.container_relative_layout, PendingIntent.getActivity(context, appWidgetId, configIntent, pIntentFlags));
            }
            // The error layout is pushed first and the real views are pushed in finally, so the
            // real views are still applied if the first update throws.
            try {
                RemoteViews empty = new RemoteViews(context.getPackageName(), R.layout.appwidget_error);
                appWidgetManager.updateAppWidget(appWidgetId, empty);
            } finally {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }
}
