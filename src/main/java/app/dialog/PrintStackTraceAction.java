/*
 * Kotlin one-argument function kept as a singleton; it casts its argument to Throwable, prints the
 * stack trace and returns Unit. onDismiss wraps it as the error handler of its save chain.
 */
package app.dialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PrintStackTraceAction extends Lambda implements Function1 {
    public static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    public PrintStackTraceAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object throwable) {
        ((Throwable) throwable).printStackTrace();
        return Unit.INSTANCE;
    }
}
