/*
 * Handles external-application availability broadcasts as a one-argument Kotlin function. It opens
 * the launcher database using the context in the shared PackageReceiverState. When apps on
 * external storage become available or unavailable, it subscribes to the section DAO's section
 * list stream. Every path returns Unit.
 */
package app.rentevik;

import android.content.Intent;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import app.database.launcher.TileStore;
import app.launcher2.Logger2;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExternalAppsHandler extends Lambda implements Function1 {
	public final PackageReceiverState state;

	public ExternalAppsHandler(PackageReceiverState state) {
		super(1);
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		Intent intent = (Intent) obj;

		LauncherDatabase database = LauncherDatabase.Factory.getInstance(state.context);
		if (database != null) {
			final TileStore tileStore = database.getSectionDao();
			if (tileStore != null) {
				String action = intent.getAction();
				String[] changedPackages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
				// A missing package list is treated as empty, so such a broadcast returns before
				// logging or subscribing.
				if (changedPackages == null) {
					changedPackages = new String[0];
				}

				boolean isEmpty = changedPackages.length == 0;
				if (isEmpty) {
					return Unit.INSTANCE;
				}

				Logger2.logDebug(action + " Changed Package List: " + String.join(" ", changedPackages));
				String action2 = intent.getAction();
				if (action2 != null) {
					// The hash picks a candidate action and equals confirms it, because different
					// strings can share a hash; any other action is only logged.
					switch (action2.hashCode()) {
						case -1403934493: {
							if (action2.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)) {
								tileStore.observeSectionList().subscribe();
							}
							break;
						}
						case -1338021860: {
							if (action2.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)) {
								tileStore.observeSectionList().subscribe();
							}
							break;
						}
					}
				}
			}
		}
		return Unit.INSTANCE;
	}
}
