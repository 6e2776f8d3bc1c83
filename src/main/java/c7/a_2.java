package c7;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Global hooks for scheduler creation and error reporting.
 */
public final class a_2 {

    public static volatile Consumer<? super Throwable> a;

    /**
     * Calls the given factory and returns the scheduler it produces.
     *
     * @param callable the factory to call, must not return null
     * @return the scheduler returned by the factory
     */
    public static Scheduler a(Callable<Scheduler> callable) {
        // The null check sits inside the try, so a null result and a throwing factory both leave
        // through the same rethrow.
        try {

            Scheduler scheduler = callable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Reports an error to the installed handler, or to the current thread's
     * uncaught exception handler when none is set or the handler itself fails.
     *
     * @param error the exception to report; null is replaced by a NullPointerException
     */
    public static void b(Throwable error) {

        // The volatile handler is read once, so the null check and the call below always use the
        // same handler even if it is reassigned meanwhile.
        Consumer<? super Throwable> f = a;
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors that are not one of the known bug types get wrapped
            if (!(error instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                    || error instanceof io.reactivex.exceptions.MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof io.reactivex.exceptions.CompositeException)) {
                error = new UndeliverableException(error);
            }
        }
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * Verifies that the given Runnable is non-null, otherwise
     * throws a NullPointerException.
     *
     * @param run the runnable to check
     * @throws NullPointerException if run is null
     */
    public static void c(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
    }
}
