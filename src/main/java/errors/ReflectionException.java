package errors;

/** A reflective lookup or call that failed. */
public final class ReflectionException extends RuntimeException {

    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
