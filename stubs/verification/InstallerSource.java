/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * An allowed installer: one package name, or several separated by '|'.
 */
package verification;

public final class InstallerSource {
    public final String packageNames;

    public InstallerSource(String packageNames) {
        this.packageNames = packageNames;
    }
}
