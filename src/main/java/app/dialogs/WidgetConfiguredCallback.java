/*
 * Callback that WidgetConfigureRunnable hands to WidgetConfigurator.launchWidgetConfigure. When
 * invoked, it passes the stored appWidgetId to the owner's onWidgetPicked, does nothing if that is
 * null, and returns Unit.INSTANCE.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WidgetConfiguredCallback extends Lambda<Unit> implements Function0<Unit> {
    public final WidgetPickerDialog owner;
    public final int appWidgetId;

    public WidgetConfiguredCallback(WidgetPickerDialog widgetPickerDialog, int appWidgetId) {
        super(0);
        this.owner = widgetPickerDialog;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Unit invoke() {
        Function1<? super Integer, Unit> function1 = this.owner.onWidgetPicked;
        if (function1 != null) {
            function1.invoke(this.appWidgetId);
        }
        return Unit.INSTANCE;
    }
}
