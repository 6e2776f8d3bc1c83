package ca.pelrafen.atvlauncher.widget.StatusBar;

import g7.g_2;

import java.util.Arrays;

import n7.l_2;

import o7.j_2;
import o7.k_2;

import app.launcher2.r_2;

/**
 * Handles the result of the one-off online check started on each connected update. It stores the
 * flag and redraws the icon, the same way the periodic probe's handler does.
 */
public final class OnlineStateListener extends k_2 implements l_2 
{
    public final NetworkIconView view;

    public OnlineStateListener(final NetworkIconView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object c(Object value) {
        Boolean isOnline = (Boolean)value;
        j_2.b(isOnline);
        boolean booleanValue = isOnline;
        NetworkIconView view = this.view;
        view.online = booleanValue;
        String message = String.format("isOnline: %s", Arrays.copyOf(new Object[]{isOnline}, 1));
        j_2.d(message, "format(format, *args)");
        r_2.a(message);
        view.updateIcon();
        return g_2.a;
    }
}
