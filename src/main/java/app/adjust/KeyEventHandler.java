/*
 * Lets DefaultState react to the menu key. A KEYCODE_MENU event with action 0 opens the context
 * menu for the current model; every other event returns false.
 */
package app.adjust;

import android.view.KeyEvent;

import app.launcher2.Logger2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyEventHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {

    public KeyEventHandler(Object obj) {
        super(1, obj, DefaultState.class, "dispatchKeyEvent", "dispatchKeyEvent(Landroid/view/KeyEvent;)Z", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = (KeyEvent) obj;
        Intrinsics.checkNotNullParameter(event, "p0");
        DefaultState defaultState = (DefaultState) this.receiver;
        int keyCode = KeyEvent.KEYCODE_MENU;
        int pressedKeyCode = event.getKeyCode();
        // Both conditions must hold, so a menu key with any action other than 0 is not consumed.
        if (event.getAction() != 0 || pressedKeyCode != keyCode) {
            return false;
        }
        Logger2.logDebug("[KEY_PRESS] Open menu");
        // Can still be false when there is no model or its type is unknown.
        return Boolean.valueOf(defaultState.openContextMenu());
    }
}
