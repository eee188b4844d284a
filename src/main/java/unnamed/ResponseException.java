package unnamed;

/**
 * Checked exception for response failures, built empty, with a message or with a cause.
 */
public final class ResponseException extends Exception {
    public ResponseException() {
    }

    public ResponseException(String message) {
        super(message);
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }
}
