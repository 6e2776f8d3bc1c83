/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * The verifier's result callback. The method names are the ones LicenseActivity overrides:
 * h() = allowed, p(error) = not allowed, w(error) = the check itself failed.
 */
package piracy;

import verification.VerificationError;

public abstract class VerifierCallback {
    public abstract void h();

    public abstract void p(VerificationError error);

    public abstract void w(VerificationError error);
}
