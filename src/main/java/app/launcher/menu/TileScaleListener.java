/*
 * One-argument callback that sets a widget's scale from a number and posts a TileScaleEvent with
 * the widget id and that scale on the owner's rxBus.
 */
package app.launcher.menu;

import app.bus.EventBus;
import app.event.TileScaleEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import launcher.model.WidgetEntity;

public final class TileScaleListener extends Lambda implements Function1 {

    public final WidgetEntity widget;

    public final WidgetMenuFragment owner;

    public TileScaleListener(WidgetEntity widgetEntity, WidgetMenuFragment widgetMenuFragment) {
        super(1);
        this.widget = widgetEntity;
        this.owner = widgetMenuFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // intValue truncates a fractional number, so 1.5 becomes 1 before it is stored and posted.
        int intValue = ((Number) object).intValue();
        WidgetEntity widgetEntity = this.widget;
        widgetEntity.scale = intValue;
        // Throws when rxBus is unset, after scale has already been written.
        EventBus eventBus = this.owner.rxBus;
        if (eventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }
        eventBus.post(new TileScaleEvent(widgetEntity.id, intValue));
        return Unit.INSTANCE;
    }
}
