package pin;

import android.content.pm.LauncherApps;
import android.os.Build;

/**
 * Answers a pin request from another app with "accepted", on API 26+ where pin requests exist.
 */
public final class RequestAcceptor {

    private RequestAcceptor() {
    }

    /** True when the request was still valid and is now accepted. */
    public static boolean accept(LauncherApps.PinItemRequest request) {
        if (Build.VERSION.SDK_INT >= 26) {
            return request.accept();
        }
        return false;
    }
}
