/*
 * Receives the result of the one-shot reachability check that NetworkIconView starts on each
 * connected event. It stores the result in the view's online field, logs it and redraws the icon.
 * A null result fails the null check instead of counting as offline.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar;

import kotlin.Unit;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.launcher2.Logger2;

public final class OnlineStateListener extends Lambda<Unit> implements Function1<Object, Unit>
{
    public final NetworkIconView view;

    public OnlineStateListener(final NetworkIconView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Unit invoke(Object value) {
        Boolean isOnline = (Boolean)value;
        Intrinsics.checkNotNull(isOnline);
        boolean booleanValue = isOnline;
        NetworkIconView view = this.view;
        view.online = booleanValue;
        String message = String.format("isOnline: %s", Arrays.copyOf(new Object[]{isOnline}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        Logger2.logDebug(message);
        view.updateIcon();
        return Unit.INSTANCE;
    }
}
