/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. It ALWAYS REFUSES: it never talks to a
 * licensing service, and every queued request is answered "not licensed" (or "service
 * unavailable" when the bind failed).
 */
package vending;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Queue;

public final class LicenseServiceConnection implements ServiceConnection {
    public static final SecureRandom random = new SecureRandom();

    public final Context context;
    public final AccessPolicy policy;
    public final String licenseKey;
    public final String packageName;
    public final int versionCode;
    public final Queue<ResponseValidator> pendingChecks = new LinkedList<>();
    /** The bound service; this stand-in never binds one, so it stays null. */
    public Object service;

    public LicenseServiceConnection(Context context, AccessPolicy policy, String licenseKey) {
        this.context = context;
        this.policy = policy;
        this.licenseKey = licenseKey;
        this.packageName = context.getPackageName();
        int code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            code = info.versionCode;
        } catch (Exception e) {
            code = 0;
        }
        this.versionCode = code;
    }

    public synchronized void handleBindFailure(ResponseValidator validator) {
        validator.listener.onApplicationError(3);
    }

    public synchronized void runPendingChecks() {
        ResponseValidator validator;
        while ((validator = pendingChecks.poll()) != null) {
            validator.refuse();
        }
    }

    /** Drops the queued requests without answering them. */
    public synchronized void cancel() {
        pendingChecks.clear();
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // Whatever answers, the stand-in does not speak its protocol: the pending requests are refused.
        runPendingChecks();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
