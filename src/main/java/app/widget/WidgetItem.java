/*
 * Holds one widget provider's info, tagged with view type 10 so WidgetAdapter renders it.
 */
package app.widget;

import android.appwidget.AppWidgetProviderInfo;

import app.renderer.ItemNode;

public final class WidgetItem implements ItemNode {
    public AppWidgetProviderInfo providerInfo;

    @Override
    public final int getViewType() {
        return 10;
    }
}
