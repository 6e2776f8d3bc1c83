/*
 * Reacts to package added, removed, replaced and changed broadcasts for one app. It opens the
 * launcher database using the PackageReceiverState context and logs the action, package name and
 * replacing flag. For those four actions it then subscribes to the section DAO's section list
 * stream. Adds and removes that are part of an update are skipped, because the replace broadcast
 * for the same update triggers the same subscription.
 */
package app.rentevik;

import android.content.Intent;
import android.net.Uri;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import app.database.launcher.TileStore;
import app.launcher2.Logger2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackageChangeHandler extends Lambda implements Function1 {
	public final PackageReceiverState state;

	public PackageChangeHandler(PackageReceiverState state) {
		super(1);
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		Intent intent = (Intent) obj;

		PackageReceiverState state = this.state;

		LauncherDatabase database = LauncherDatabase.Factory.getInstance(state.context);
		if (database != null) {
			final TileStore tileStore = database.getSectionDao();
			if (tileStore != null) {
				String action = intent.getAction();
				Uri data = intent.getData();
				// The package name comes from the data URI's scheme-specific part, so a broadcast
				// without data fails here rather than at the getSchemeSpecificPart call.
				Intrinsics.checkNotNull(data);
				String packageName = data.getSchemeSpecificPart();
				boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
				Logger2.logDebug(action + " Package Name: " + packageName + " Replacing: " + isReplacing);

				if (action != null) {
					switch (action.hashCode()) {
						case -810471698: {
							if (!action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
								break;
							}

							tileStore.observeSectionList().subscribe();
							break;
						}
						case 172491798: {
							if (!action.equals(Intent.ACTION_PACKAGE_CHANGED)) {
								break;
							}

							tileStore.observeSectionList().subscribe();
							break;
						}
						case 525384130: {
							// EXTRA_REPLACING defaults to false, so a plain uninstall passes this
							// check, while the removal half of an update is skipped.
							if (!action.equals(Intent.ACTION_PACKAGE_REMOVED) || isReplacing) {
								break;
							}

							tileStore.observeSectionList().subscribe();
							break;
						}
						case 1544582882: {
							if (!action.equals(Intent.ACTION_PACKAGE_ADDED) || isReplacing) {
								break;
							}

							tileStore.observeSectionList().subscribe();
						}
					}
				}
			}
		}
		return Unit.INSTANCE;
	}
}
