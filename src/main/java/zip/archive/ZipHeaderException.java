package zip.archive;

import java.io.IOException;

/**
 * Thrown when a file that is expected to be a zip file doesn't have the required headers.
 */
public final class ZipHeaderException extends IOException {
    public ZipHeaderException(final String cause) {
        super(cause);
    }

    public ZipHeaderException(final String message, final int code) {
        super(message);
    }

    /**
     * A fixed message is used, and the IOException is kept as the cause.
     */
    public ZipHeaderException(final IOException cause) {
        super("Zip headers not found. Probably not a zip file or a corrupted zip file", cause);
    }

    /**
     * The message becomes the cause's toString(), or null when the cause is null.
     */
    public ZipHeaderException(final Exception e) {
        super(e);
    }

    public ZipHeaderException(final String string, final Throwable e) {
        super(string, e);
    }
}
