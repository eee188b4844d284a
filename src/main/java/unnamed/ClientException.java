/*
 * Checked exception built either from a message or from a wrapped cause.
 */
package unnamed;

public class ClientException extends Exception {
    public ClientException(String detailMessage) {
        super(detailMessage);
    }

    public ClientException(Throwable throwable) {
        super(throwable);
    }
}
