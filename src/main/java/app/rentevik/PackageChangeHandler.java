package app.rentevik;

import android.content.Intent;
import android.net.Uri;

import ca.pelrafen.atvlauncher.room.database.LauncherDatabase;

import app.database.launcher.TileStore;
import app.launcher2.Logger2;

import g7.g_2;

import n7.l_2;

import o7.j_2;
import o7.k_2;

/**
 * Refreshes the section list through observeSectionList().z() when a package is added, changed,
 * replaced or removed.
 */
public final class PackageChangeHandler extends k_2 implements l_2 {
	public final PackageReceiverState state;

	public PackageChangeHandler(PackageReceiverState state) {
		super(1);
		this.state = state;
	}

	@Override
	public final Object c(Object obj) {
		Intent intent = (Intent) obj;

		PackageReceiverState state = this.state;

		// Without a database or section DAO nothing runs, but g_2.a is still returned.
		LauncherDatabase database = LauncherDatabase.Factory.getInstance(state.context);
		if (database != null) {
			final TileStore tileStore = database.getSectionDao();
			if (tileStore != null) {
				String action = intent.getAction();
				Uri data = intent.getData();
				j_2.b(data);
				String packageName = data.getSchemeSpecificPart();
				boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
				Logger2.logDebug(action + " Package Name: " + packageName + " Replacing: " + isReplacing);

				if (action != null) {
					// Each case also compares the string, since two different strings can share a
					// hash code.
					switch (action.hashCode()) {
						case -810471698: {
							if (!action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
								break;
							}

							tileStore.observeSectionList().z();
							break;
						}
						case 172491798: {
							if (!action.equals(Intent.ACTION_PACKAGE_CHANGED)) {
								break;
							}

							tileStore.observeSectionList().z();
							break;
						}
						case 525384130: {
							// A removal flagged EXTRA_REPLACING is half of an update, so the
							// REPLACED broadcast does the refresh instead.
							if (!action.equals(Intent.ACTION_PACKAGE_REMOVED) || isReplacing) {
								break;
							}

							tileStore.observeSectionList().z();
							break;
						}
						case 1544582882: {
							// An add flagged EXTRA_REPLACING is likewise left to the REPLACED
							// broadcast.
							if (!action.equals(Intent.ACTION_PACKAGE_ADDED) || isReplacing) {
								break;
							}

							tileStore.observeSectionList().z();
						}
					}
				}
			}
		}
		return g_2.a;
	}
}
