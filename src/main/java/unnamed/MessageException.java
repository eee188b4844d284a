package unnamed;

/**
 * App-bus event carrying the server's message for an error response.
 */
public class MessageException extends AbstractCallbackHolder {
    String message;

    public MessageException(String message) {
        this.message = message;
    }
}
