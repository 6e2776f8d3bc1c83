package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.emoji2.text.g_2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

/**
 * The Wi-Fi side of the network icon: owner of the RSSI stream (RssiOnSubscribe). Its receiver is
 * unregistered on the main thread, whatever thread disposes the stream.
 */
public final class WifiSignalSource {

    private static final String TAG = "WifiSignalSource";

    /** A Disposable that runs action on the main thread: at once there, else posted to it. */
    public Disposable disposeInUiThread(final Action action) {
        return Disposables.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    action.run();
                } else {
                    Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                    worker.schedule(new g_2(WifiSignalSource.this, action, worker, 5));
                }
            }
        });
    }

    /** Unregisters receiver; a receiver that is no longer registered is reported, not thrown. */
    public void tryToUnregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            onError("receiver was already unregistered", e);
        }
    }

    public void onError(String message, Exception exception) {
        Log.e(TAG, message, exception);
    }
}
