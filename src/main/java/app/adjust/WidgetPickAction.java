/*
 * Rebinds a widget tile to the id chosen in the widget picker. It releases the old id from the
 * host, then saves the result of clone(), carrying the new id, through the tile store.
 */
package app.adjust;

import android.appwidget.AppWidgetHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import launcher.model.WidgetEntity;

public final class WidgetPickAction extends Lambda implements Function1 {
    public final WidgetEntity widget;
    public final DefaultState defaultState;

    public WidgetPickAction(WidgetEntity widget, DefaultState defaultState) {
        super(1);
        this.widget = widget;
        this.defaultState = defaultState;
    }

    @Override
    public final Object invoke(Object pickedId) {
        int newWidgetId = ((Number) pickedId).intValue();
        int oldWidgetId = this.widget.appWidgetId;
        // Id 0 means nothing is bound, so there is nothing to delete; a null widgetHost also skips
        // the deletion.
        if (oldWidgetId != 0) {
            AppWidgetHost appWidgetHost = this.defaultState.widgetHost;
            if (appWidgetHost != null) {
                appWidgetHost.deleteAppWidgetId(oldWidgetId);
            }
        }
        WidgetEntity widgetEntity = (WidgetEntity) this.widget.clone();
        widgetEntity.resetWidget();
        // Assigned after resetWidget, so the reset cannot replace the new id.
        widgetEntity.appWidgetId = newWidgetId;
        // subscribe() starts the observeTile save, and its result is not observed.
        this.defaultState.getSectionStore().observeTile(widgetEntity).subscribe();
        return Unit.INSTANCE;
    }
}
