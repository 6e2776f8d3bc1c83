/*
 * Item focus listener for the widget grid. On each focus change it calls the static
 * FocusAnimator.animateFocus on the holder's itemView with the new state, and it ignores the
 * position. hasFocus is unboxed, so it must not be null.
 */
package app.dialogs;

import app.adapter.FocusAnimator;
import app.renderer.RendererViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class WidgetFocusListener extends Lambda<Unit> implements Function3<RendererViewHolder, Integer, Boolean, Unit> {
    public final FocusAnimator focusAnimator;

    public WidgetFocusListener(FocusAnimator focusAnimator) {
        super(3);
        this.focusAnimator = focusAnimator;
    }

    @Override
    public final Unit invoke(RendererViewHolder holder, Integer position, Boolean hasFocus) {
        boolean focused = hasFocus;
        FocusAnimator.animateFocus(holder.itemView, focused);
        return Unit.INSTANCE;
    }
}
