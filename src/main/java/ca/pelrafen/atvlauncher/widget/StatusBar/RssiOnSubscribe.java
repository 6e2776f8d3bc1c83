/*
 * Bridges Wi-Fi broadcasts to an Rx Observable. Each subscription registers its own receiver,
 * which pushes the current RSSI to that subscriber's emitter. The emitter's disposable hands
 * unregistering to WifiSignalSource, which runs it on the main thread.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

/**
 * Emits the connected Wi-Fi network's RSSI (dBm) on every RSSI_CHANGED broadcast, while subscribed.
 */
public final class RssiOnSubscribe implements ObservableOnSubscribe<Integer> {

    public final WifiSignalSource source;
    public final WifiManager wifiManager;
    public final Context context;
    public final IntentFilter filter;

    public RssiOnSubscribe(WifiSignalSource source, WifiManager wifiManager, Context context, IntentFilter filter) {
        this.source = source;
        this.wifiManager = wifiManager;
        this.context = context;
        this.filter = filter;
    }

    @Override
    public void subscribe(final ObservableEmitter<Integer> emitter) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The value is read from WifiManager's current connection info when the broadcast
                // arrives, not taken from the intent's extras.
                emitter.onNext(wifiManager.getConnectionInfo().getRssi());
            }
        };
        // Registration happens before the disposable is attached, so disposing the stream always
        // has a registered receiver to remove.
        context.registerReceiver(receiver, filter);
        emitter.setDisposable(source.disposeInUiThread(new Action() {
            @Override
            public void run() {
                // Here context is the constructor's Context, the one the receiver was registered
                // with, not the onReceive parameter.
                source.tryToUnregisterReceiver(context, receiver);
            }
        }));
    }
}
