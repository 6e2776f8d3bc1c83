package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import h6.i_2;
import h6.m_2;

import java.util.concurrent.atomic.AtomicBoolean;

import k6.c_2;

import o7.j_2;

public final class BroadcastObservable extends i_2<Intent> {
    public final Context appContext;
    public final IntentFilter filter;

    public BroadcastObservable(Context context, IntentFilter filter) {
        this.filter = filter;
        // Holding the application context keeps the caller's context, such as an Activity, from
        // being retained by the registered receiver.
        Context applicationContext = context.getApplicationContext();
        j_2.d(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
    }

    @Override
    public final void f(m_2<? super Intent> observer) {
        j_2.e(observer, "observer");
        // Receivers can only be delivered on a thread that has a Looper
        if (Looper.myLooper() == null) {
            // Nothing is registered on this path, and onError follows the b call.
            observer.b(new k6.a_2(1, o6.a_2.b));
            observer.onError(new IllegalStateException("Calling thread is not associated with Looper"));
            return;
        }
        ObserverReceiver receiver = new ObserverReceiver(this.appContext, observer);
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            // Without a Handler, Android delivers broadcasts on the main thread. Other looper
            // threads pass their own Handler so onReceive runs on the subscribing thread.
            if (j_2.a(myLooper, Looper.getMainLooper())) {
                this.appContext.registerReceiver(receiver, this.filter);
            } else {
                this.appContext.registerReceiver(receiver, this.filter, null, new Handler(myLooper));
            }
        }
        // Handed over only after registration, so d() always has a registered receiver to remove.
        observer.b(receiver);
    }

    /**
     * Forwards received intents to the observer and unregisters itself when disposed.
     */
    public static final class ObserverReceiver extends BroadcastReceiver implements c_2 {
        public final Context context;
        public final m_2<? super Intent> observer;
        public final AtomicBoolean disposed;

        public ObserverReceiver(Context context, m_2<? super Intent> observer) {
            j_2.e(context, "context");
            j_2.e(observer, "observer");
            this.context = context;
            this.observer = observer;
            this.disposed = new AtomicBoolean(false);
        }

        @Override
        public final void d() {
            // compareAndSet makes repeated or concurrent d() calls unregister only once. A second
            // unregisterReceiver call would throw.
            if (this.disposed.compareAndSet(false, true)) {
                this.context.unregisterReceiver(this);
            }
        }

        @Override
        public final boolean f() {
            return this.disposed.get();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            j_2.e(context, "context");
            j_2.e(intent, "intent");
            // Intents that arrive after disposal are dropped, even if unregistration has not yet
            // taken effect.
            if (!f()) {
                this.observer.c(intent);
            }
        }
    }
}
