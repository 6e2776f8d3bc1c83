/*
 * STAND-IN for the licensing library, which is not served to this build. Not the library's code:
 * a small replacement with the names the app calls. It ALWAYS REFUSES: no cached allow exists.
 */
package vending;

import android.content.Context;

public final class AccessPolicy {
    public final Context context;
    public final DataObfuscator obfuscator;

    public AccessPolicy(Context context, DataObfuscator obfuscator) {
        this.context = context;
        this.obfuscator = obfuscator;
    }

    public boolean allowAccess() {
        return false;
    }
}
