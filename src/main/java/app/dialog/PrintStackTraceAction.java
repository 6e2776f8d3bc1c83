package app.dialog;

import kotlincore.Unit;

import kotlinfunctions.Function1;

import kotlinjvm.Lambda;

/**
 * Error callback used on dismiss. It prints the throwable's stack trace and returns Unit. A
 * non-Throwable argument makes the cast throw.
 */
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
