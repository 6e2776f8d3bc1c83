/*
 * Holds the Context the package handlers open the launcher database with, plus a list for
 * collecting Disposable subscriptions; construction logs once.
 */
package app.rentevik;

import android.content.Context;

import java.util.ArrayList;

import app.launcher2.Logger2;
import io.reactivex.disposables.Disposable;

public final class PackageReceiverState {
	public final ArrayList<Disposable> entries;
	public final Context context;

	public PackageReceiverState(Context context) {
		this.context = context;
		Logger2.logDebug("Init PackageIntentReceiver");
		this.entries = new ArrayList<Disposable>();
	}
}
