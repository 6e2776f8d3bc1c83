package app.permission;

import java.util.Iterator;
import java.util.Map;

/**
 * Receives the permission-to-granted map and passes one Boolean to callback. An empty map counts
 * as all granted.
 */
public final class StoragePermissionCallback extends o7.k_2 implements n7.l_2 {
    public final n7.l_2<Boolean, g7.g_2> callback;

    public StoragePermissionCallback(n7.l_2<Boolean, g7.g_2> callback) {
        super(1);
        this.callback = callback;
    }

    // Logs the permission results, then reports whether every permission was granted
    @Override
    public final Object c(Object obj) {
        try {
            Map permissions = (Map) obj;
            Iterable iterable = permissions.entrySet();
            o7.j_2.e(iterable, "<this>");
            StringBuilder sb = new StringBuilder();
            ((Appendable) sb).append((CharSequence) "");
            int count = 0;
            for (Object entry : iterable) {
                count++;
                if (count > 1) {
                    ((Appendable) sb).append((CharSequence) ", ");
                }
                a1.a_2.i(sb, entry, null);
            }
            ((Appendable) sb).append((CharSequence) "");
            String joined = sb.toString();
            o7.j_2.d(joined, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            app.launcher2.Logger2.logDebug(joined);
            if (!permissions.isEmpty()) {
                Iterator it = permissions.entrySet().iterator();
                while (it.hasNext()) {
                    // Stops at the first denied entry, so callback is called once with false. A
                    // null value would throw when unboxed.
                    if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                        this.callback.c(Boolean.FALSE);
                        return g7.g_2.a;
                    }
                }
            }
            this.callback.c(Boolean.TRUE);
            return g7.g_2.a;
        } catch (Throwable thrown) {
            // Any throwable, including one thrown by callback, propagates unchanged to the caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
