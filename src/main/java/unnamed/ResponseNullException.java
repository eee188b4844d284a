package unnamed;

/**
 * Thrown when a server call answers with no response body at all.
 */
public class ResponseNullException extends ApiException3 {

    public ResponseNullException(String message) {
        setErrorMsg(message);
    }
}
