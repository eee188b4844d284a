/*
 * Unchecked exception for requests that come too often; the no-argument form supplies a default
 * message.
 */
package unnamed;

public class TooFrequentRequestException extends RuntimeException {
    public TooFrequentRequestException() {
        this("Requests are too frequent");
    }

    public TooFrequentRequestException(String message) {
        super(message);
    }
}
