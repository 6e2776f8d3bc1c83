package exceptions;

/**
 * Thrown by {@link app.util.CollectionUtils#decode(String)}.
 */
public class DecodingException extends Exception {
    public DecodingException(String message) {
        super(message);
    }
}
