/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. This stand-in never grants a licence.
 *
 * Why a verification failed. LicenseErrorTask shows the message and the code on the licence
 * screen.
 */
package verification;

public enum VerificationError {
    NOT_LICENSED("This copy of the app is not licensed.", 1),
    INVALID_INSTALLER_ID("This copy of the app was not installed from an allowed store.", 2),
    LICENSE_SERVICE_UNAVAILABLE("The licensing service cannot be reached.", 3),
    APPLICATION_ERROR("The licence could not be checked.", 4);

    public final String message;
    public final int code;

    VerificationError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
