/*
 * Two-argument callback that moves a widget. It takes x and y as numbers, writes them into the
 * widget, and posts a TilePositionEvent with the widget id and the new coordinates on the owner's
 * rxBus.
 */
package app.launcher.menu;

import app.bus.EventBus;
import app.event.TilePositionEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import launcher.model.WidgetEntity;

public final class TilePositionListener extends Lambda implements Function2 {

    public final WidgetEntity widget;

    public final WidgetMenuFragment owner;

    public TilePositionListener(WidgetEntity widgetEntity, WidgetMenuFragment widgetMenuFragment) {
        // Arity 2 matches the two coordinates that invoke expects.
        super(2);
        this.widget = widgetEntity;
        this.owner = widgetMenuFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Number objectX = (Number) p1;
        Number objectY = (Number) p2;

        // intValue truncates fractional numbers; a Double of 3.9 becomes 3.
        int x = objectX.intValue();
        int y = objectY.intValue();
        WidgetEntity widgetEntity = this.widget;
        widgetEntity.setPositionX(x);
        widgetEntity.setPositionY(y);

        // Throws UninitializedPropertyAccessException when rxBus was never set; by then the
        // position fields are already written.
        EventBus eventBus = this.owner.rxBus;
        if (eventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxBus");
            throw null;
        }
        eventBus.post(new TilePositionEvent(widgetEntity.id, x, y));


        return Unit.INSTANCE;
    }
}
