/*
 * Builds an InstallVerifier on the activity's application context with license checking turned on,
 * sets its license key and callback, and exposes it through the verifier field.
 */
package app.di;

import android.app.Activity;

import piracy.InstallVerifier;
import piracy.VerifierCallback;

public final class LicenseChecker {

    public final InstallVerifier verifier;

    public LicenseChecker(Activity activity, VerifierCallback callback) {
        InstallVerifier licenseValidator = new InstallVerifier(activity.getApplicationContext());
        licenseValidator.licenseCheckEnabled = true;
        licenseValidator.licenseKey = "YOUR_BASE64_PUBLIC_KEY";
        this.verifier = licenseValidator;
        this.verifier.callback = callback;
    }
}
