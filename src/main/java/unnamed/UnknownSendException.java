/*
 * API exception for a send with an unknown outcome. Its default message is "Send unknown.".
 */
package unnamed;

public class UnknownSendException extends BaseApiException {
    public UnknownSendException() {
        this("Send unknown.");
    }

    public UnknownSendException(String detailMessage) {
        super(detailMessage);
    }
}
