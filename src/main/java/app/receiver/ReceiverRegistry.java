package app.receiver;

import android.content.Context;

import app.rentevik.PackageReceiver;

/**
 * One per application scope: the context receivers are registered with, and the package receiver
 * currently registered (null when none is).
 */
public final class ReceiverRegistry {

    public final Context context;

    public PackageReceiver receiver;

    public ReceiverRegistry(Context context) {
        this.context = context;
    }
}
