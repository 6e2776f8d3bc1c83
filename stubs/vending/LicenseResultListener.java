/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * What a ResponseValidator reports.
 */
package vending;

public interface LicenseResultListener {
    void onAllow(int reason);

    void onDontAllow(int reason);

    void onApplicationError(int errorCode);
}
