package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastObservable extends Observable<Intent> {
    public final Context appContext;
    public final IntentFilter filter;

    public BroadcastObservable(Context context, IntentFilter filter) {
        this.filter = filter;
        // Holding the application context keeps the caller's context, such as an Activity, from
        // being retained by the registered receiver.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
    }

    @Override
    public final void subscribeActual(Observer<? super Intent> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Receivers can only be delivered on a thread that has a Looper
        if (Looper.myLooper() == null) {
            // Nothing is registered on this path, and onError follows the onSubscribe call.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Calling thread is not associated with Looper"));
            return;
        }
        ObserverReceiver receiver = new ObserverReceiver(this.appContext, observer);
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            // Without a Handler, Android delivers broadcasts on the main thread. Other looper
            // threads pass their own Handler so onReceive runs on the subscribing thread.
            if (Intrinsics.areEqual(myLooper, Looper.getMainLooper())) {
                this.appContext.registerReceiver(receiver, this.filter);
            } else {
                this.appContext.registerReceiver(receiver, this.filter, null, new Handler(myLooper));
            }
        }
        // Handed over only after registration, so dispose() always has a registered receiver to remove.
        observer.onSubscribe(receiver);
    }

    /**
     * Forwards received intents to the observer and unregisters itself when disposed.
     */
    public static final class ObserverReceiver extends BroadcastReceiver implements Disposable {
        public final Context context;
        public final Observer<? super Intent> observer;
        public final AtomicBoolean disposed;

        public ObserverReceiver(Context context, Observer<? super Intent> observer) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.context = context;
            this.observer = observer;
            this.disposed = new AtomicBoolean(false);
        }

        @Override
        public final void dispose() {
            // compareAndSet makes repeated or concurrent dispose() calls unregister only once. A second
            // unregisterReceiver call would throw.
            if (this.disposed.compareAndSet(false, true)) {
                this.context.unregisterReceiver(this);
            }
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed.get();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Intents that arrive after disposal are dropped, even if unregistration has not yet
            // taken effect.
            if (!isDisposed()) {
                this.observer.onNext(intent);
            }
        }
    }
}
