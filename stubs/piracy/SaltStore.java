/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * The salt of the licence-policy obfuscator, loaded or created once by LicenseActivity.
 */
package piracy;

public final class SaltStore {
    public static byte[] salt;

    private SaltStore() {
    }
}
