/*
 * BaseApiException subclass whose message is always "Send timeout.".
 */
package unnamed;

public class SendTimeoutException extends BaseApiException {
    public SendTimeoutException() {
        super("Send timeout.");
    }
}
