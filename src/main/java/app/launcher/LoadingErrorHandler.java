/*
 * Error callback for the launcher loading chain built in LoadingFragment: it reports the
 * throwable, then lets it keep propagating.
 */
package app.launcher;

public final class LoadingErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LoadingFragment fragment;

    public LoadingErrorHandler(LoadingFragment loadingFragment) {
        super(1);
        this.fragment = loadingFragment;
    }

    // Logs the failure, notifies the fragment's error listener and rethrows
    @Override
    public final Object invoke(Object obj) {
        try {
            Throwable th = (Throwable) obj;
            app.launcher2.Logger2.logWarning("Launcher loading error", th);
            th.printStackTrace();
            kotlin.jvm.functions.Function1 onError = this.fragment.onError;
            // onError is optional; when the fragment has none, logging still happens and the error
            // is still rethrown.
            if (onError != null) {
                onError.invoke(th);
            }
            throw th;
        } catch (Throwable thrown) {
            // The catch also covers the throw above, and sneakyThrow rethrows the same object
            // unchanged, so checked throwables pass without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
