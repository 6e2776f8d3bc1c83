package errors;

import app.launcher2.Logger2;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

/**
 * The Rx global error consumer (kind 2, set in LauncherApplication): errors that no subscriber
 * could take, such as a failure after disposal, are logged instead of ending the process.
 */
public final class ErrorHandler implements Consumer<Throwable> {

    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        Throwable cause = error instanceof UndeliverableException && error.getCause() != null ? error.getCause() : error;
        Logger2.logWarning("Undeliverable Rx error", cause);
    }
}
