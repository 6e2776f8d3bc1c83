package androidx.fragment.app;

import android.content.Intent;

import action.ActionListener;
import app.launcher2.Logger2;
import app.rentevik.PackageReceiver;
import io.reactivex.functions.Consumer;
import toggle.SwitchListener;

/**
 * The app's small callbacks with two captures (b and c), told apart by the kind number their
 * callers pass. It serves as a row action, a switch listener, a bus consumer, and as the package
 * receiver's callback (b the ReceiverRegistry, c the Context it registered with).
 */
public final class e_2 implements ActionListener, SwitchListener, Consumer<Object>, PackageReceiver.Callback {

    public final int a;
    public final Object b;
    public final Object c;

    public e_2(Object b, int kind, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** A row action: kinds 9, 10, 18 and 19 start the captured intent from the menu fragment. */
    @Override
    public final void onClick() {
        switch (a) {
            case 9:
            case 10:
            case 18:
            case 19: {
                Intent intent = (Intent) c;
                Logger2.logDebug("Start activity: " + intent);
                ((Fragment) b).startActivity(intent);
                return;
            }
            default:
                throw new UnsupportedOperationException("No row action for kind " + a);
        }
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
        throw new UnsupportedOperationException("No switch action for kind " + a);
    }

    @Override
    public final void accept(Object event) {
        throw new UnsupportedOperationException("No event consumer for kind " + a);
    }
}
