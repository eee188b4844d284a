package unnamed;

/**
 * A failed version check or update: a code and a message.
 */
public class UpdateError {
    public final int code;
    public final String message;

    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Returns the code and message, as the callers log it. */
    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + message + "}";
    }
}
