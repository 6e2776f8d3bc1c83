/*
 * Callback run with a new app widget id for a widget. It frees the widget's previous id in the
 * owner's app widget host. It then saves a reset clone carrying the new id through the section
 * store, so the original object's appWidgetId is left unchanged.
 */
package app.launcher.menu;

import android.appwidget.AppWidgetHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import launcher.model.WidgetEntity;

public final class WidgetIdChangeListener extends Lambda implements Function1 {

    public final WidgetEntity widget;

    public final WidgetMenuFragment owner;

    public WidgetIdChangeListener(WidgetEntity widgetEntity, WidgetMenuFragment widgetMenuFragment) {
        super(1);
        this.widget = widgetEntity;
        this.owner = widgetMenuFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Number ids = (Number) p1;
        int componentName = ids.intValue();
        int allocateAppWidgetId = this.widget.appWidgetId;
        WidgetMenuFragment root = owner;
        // An id of 0 counts as none, and a null host also skips the delete; for example, old 12
        // and new 40 deletes 12 and saves the clone with 40.
        if (allocateAppWidgetId != 0) {
            AppWidgetHost appWidgetHost = root.appWidgetHost;
            if (appWidgetHost != null) {
                appWidgetHost.deleteAppWidgetId(allocateAppWidgetId);
            }
        }
        // Only the clone is reset, given the new id and passed to observeTile, whose subscription
        // is not kept.
        WidgetEntity clone = (WidgetEntity) this.widget.clone();
        clone.resetState();

        clone.appWidgetId = componentName;
        root.getSectionStore().observeTile(clone).subscribe();
        return Unit.INSTANCE;
    }
}
