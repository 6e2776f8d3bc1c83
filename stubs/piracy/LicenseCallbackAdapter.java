/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence: an
 * "allow" from the validator still goes through InstallVerifier.continueVerification, which refuses.
 *
 * Turns the validator's answers into the verifier callback's calls.
 */
package piracy;

import vending.LicenseResultListener;
import verification.VerificationError;

public final class LicenseCallbackAdapter implements LicenseResultListener {
    public final InstallVerifier verifier;
    public final VerifierCallback callback;

    public LicenseCallbackAdapter(InstallVerifier verifier, VerifierCallback callback) {
        this.verifier = verifier;
        this.callback = callback;
    }

    @Override
    public void onAllow(int reason) {
        verifier.continueVerification(callback, true);
    }

    @Override
    public void onDontAllow(int reason) {
        callback.p(VerificationError.NOT_LICENSED);
    }

    @Override
    public void onApplicationError(int errorCode) {
        callback.w(VerificationError.APPLICATION_ERROR);
    }
}
