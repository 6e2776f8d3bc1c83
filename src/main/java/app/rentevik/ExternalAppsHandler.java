package app.rentevik;

import android.content.Intent;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import app.database.launcher.TileStore;
import app.launcher2.Logger2;

import g7.g_2;

import h7.e_2;

import n7.l_2;

import o7.k_2;

/**
 * Refreshes the section list when apps on external storage become available or unavailable.
 */
public final class ExternalAppsHandler extends k_2 implements l_2 {
	public final PackageReceiverState state;

	public ExternalAppsHandler(PackageReceiverState state) {
		super(1);
		this.state = state;
	}

	@Override
	public final Object c(Object obj) {
		Intent intent = (Intent) obj;

		LauncherDatabase database = LauncherDatabase.Factory.getInstance(state.context);
		if (database != null) {
			final TileStore tileStore = database.getSectionDao();
			if (tileStore != null) {
				String action = intent.getAction();
				String[] changedPackages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
				// A missing package-list extra counts as an empty list.
				if (changedPackages == null) {
					changedPackages = new String[0];
				}

				boolean isEmpty = changedPackages.length == 0;
				// With no packages listed, nothing is logged or refreshed.
				if (isEmpty) {
					return g_2.a;
				}

				Logger2.logDebug(action + " Changed Package List: " + e_2.R0(changedPackages, " ", 62));
				String action2 = intent.getAction();
				if (action2 != null) {
					// Any other action falls through with no refresh.
					switch (action2.hashCode()) {
						case -1403934493: {
							if (action2.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)) {
								tileStore.observeSectionList().z();
							}
							break;
						}
						case -1338021860: {
							if (action2.equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)) {
								tileStore.observeSectionList().z();
							}
							break;
						}
					}
				}
			}
		}
		return g_2.a;
	}
}
