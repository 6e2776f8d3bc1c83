/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. It ALWAYS REFUSES: no answer from a service is
 * ever taken as a licence.
 *
 * One pending licence request.
 */
package vending;

import support.ValidatorParams;

public final class ResponseValidator {
    public final AccessPolicy policy;
    public final ValidatorParams params;
    public final LicenseResultListener listener;
    public final int nonce;
    public final String packageName;
    public final int versionCode;

    public ResponseValidator(AccessPolicy policy, ValidatorParams params, LicenseResultListener listener, int nonce,
            String packageName, int versionCode) {
        this.policy = policy;
        this.params = params;
        this.listener = listener;
        this.nonce = nonce;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    /** Answers the request: always "not licensed". */
    public void refuse() {
        listener.onDontAllow(0);
    }
}
