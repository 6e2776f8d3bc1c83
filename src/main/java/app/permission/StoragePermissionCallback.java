/*
 * Turns the result map of a permission request into one Boolean: it logs every entry, then passes
 * true to the callback only if every value is true.
 */
package app.permission;

import java.util.Iterator;
import java.util.Map;

public final class StoragePermissionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;

    public StoragePermissionCallback(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback) {
        super(1);
        this.callback = callback;
    }

    // Logs the permission results, then reports whether every permission was granted
    @Override
    public final Object invoke(Object obj) {
        try {
            Map permissions = (Map) obj;
            // Entries are logged in the map's own iteration order.
            Iterable iterable = permissions.entrySet();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
            // Joins the entries with a comma and space, so a map holding READ mapped to true and
            // WRITE mapped to false logs READ=true, WRITE=false, each entry printed by its
            // toString.
            StringBuilder sb = new StringBuilder();
            ((Appendable) sb).append((CharSequence) "");
            int count = 0;
            for (Object entry : iterable) {
                count++;
                if (count > 1) {
                    ((Appendable) sb).append((CharSequence) ", ");
                }
                sb.append(String.valueOf(entry));
            }
            ((Appendable) sb).append((CharSequence) "");
            String joined = sb.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(joined, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            app.launcher2.Logger2.logDebug(joined);
            // An empty map skips the check and reports true.
            if (!permissions.isEmpty()) {
                Iterator it = permissions.entrySet().iterator();
                while (it.hasNext()) {
                    // The first false value reports FALSE and returns, so the callback runs
                    // exactly once per call.
                    if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                        this.callback.invoke(Boolean.FALSE);
                        return kotlin.Unit.INSTANCE;
                    }
                }
            }
            this.callback.invoke(Boolean.TRUE);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Anything thrown, including from the callback, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
