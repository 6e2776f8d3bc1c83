/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * The validator's second argument; LicenseActivity passes 14.
 */
package support;

public final class ValidatorParams {
    public final int value;

    public ValidatorParams(int value) {
        this.value = value;
    }
}
