package unnamed;

/**
 * Thrown by an API that cannot answer a call and has no fallback value for it.
 */
public class ApiFallbackException extends Exception {

    public ApiFallbackException(String message) {
        super(message);
    }
}
