/*
 * An app-widget host with host id 60000 whose created views are LauncherWidgetHostView instances.
 * stopListening also calls clearViews to drop the views the host is tracking.
 */
package app.widget2;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public final class WidgetHost extends AppWidgetHost {
    public WidgetHost(Context ctx) {
        super(ctx, 60000);
    }

    @Override
    public final AppWidgetHostView onCreateView(Context ctx, int widgetId, AppWidgetProviderInfo providerInfo) {
        return new LauncherWidgetHostView(ctx);
    }

    @Override
    public final void onProvidersChanged() {
        super.onProvidersChanged();
    }

    @Override
    public final void stopListening() {
        super.stopListening();
        this.clearViews();
    }
}
