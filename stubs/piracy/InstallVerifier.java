/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. It ALWAYS REFUSES: continueVerification never
 * calls the callback's allow method, whatever it is told.
 *
 * Holds the check's settings (set by app.di.LicenseChecker) and the open service connection;
 * LicenseActivity.retryButton runs the check itself.
 */
package piracy;

import android.content.Context;

import java.util.ArrayList;

import vending.LicenseServiceConnection;
import verification.InstallerSource;
import verification.VerificationError;

public class InstallVerifier {
    public Context context;
    public VerifierCallback callback;
    public final ArrayList<InstallerSource> installerIds = new ArrayList<>();
    public boolean licenseCheckEnabled;
    public String licenseKey;
    public LicenseServiceConnection serviceConnection;

    public InstallVerifier(Context context) {
        this.context = context;
    }

    /** Drops the pending checks of the open connection, if any. */
    public void cancelChecks() {
        if (serviceConnection != null) {
            serviceConnection.cancel();
        }
    }

    /**
     * Called when the licence step is over. The real library would run its remaining checks and
     * then allow; this stand-in refuses in every case.
     */
    public void continueVerification(VerifierCallback callback, boolean licenseAllowed) {
        if (callback != null) {
            callback.p(VerificationError.NOT_LICENSED);
        }
    }
}
