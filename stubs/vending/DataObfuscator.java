/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * Keeps what the policy would store tied to this package and device. The stand-in stores nothing,
 * so it only keeps its inputs.
 */
package vending;

public final class DataObfuscator {
    public final String packageName;
    public final String deviceId;
    public final byte[] salt;

    public DataObfuscator(String packageName, String deviceId, byte[] salt) {
        this.packageName = packageName;
        this.deviceId = deviceId;
        this.salt = salt;
    }
}
