/*
 * Unchecked exception built from a message, with an error code field starting at -1.
 */
package unnamed;

public class CodedException extends RuntimeException {

    private int errorCode = -1;

    public CodedException(String message) {
        super(message);
    }
}
