package app.launcher2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the id of this installation in shared_prefs/backup.xml. A restore leaves that file out,
 * so the id survives restoring a backup made elsewhere.
 */
public final class BackupHelper {
    public static final String PREFERENCES_NAME = "backup";
    public static final String KEY_INSTALLATION_ID = "installation-id";

    public static final Companion Companion = new Companion();

    private BackupHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The stored id; a new random one is made and stored on first use. */
        public String getInstallationId(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            String id = preferences.getString(KEY_INSTALLATION_ID, null);
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
                saveInstallationId(context, id);
            }
            return id;
        }

        public void saveInstallationId(Context context, String installationId) {
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_INSTALLATION_ID, installationId)
                    .commit();
        }
    }
}
