/*
 * Logs each package broadcast's action and package name, then, if a callback is set, unregisters
 * the receiver held in the callback's registry.
 */
package app.rentevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.e_2;

import app.launcher2.Logger2;
import app.receiver.ReceiverRegistry;

public final class PackageReceiver extends BroadcastReceiver {
	public Callback callback;

	public interface Callback {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger2.logDebug("onReceive action: " + intent.getAction());
		// Assumes the intent carries a data URI; a broadcast without one throws here before the
		// callback runs.
		Logger2.logDebug("onReceive packageName: " + intent.getData().getSchemeSpecificPart());
		
		Callback callback_snapshot = callback;
		if (callback_snapshot != null) {
			// The cast requires the callback to be an e_2 instance; any other Callback
			// implementation throws here.
			e_2 fragment2 = (e_2) callback_snapshot;
			ReceiverRegistry registry = (ReceiverRegistry) fragment2.b;
			Context context2 = (Context) fragment2.c;

			PackageReceiver receiver = registry.receiver;
			if (receiver != null) {
				context2.unregisterReceiver(receiver);
			}
		}
	}
}
