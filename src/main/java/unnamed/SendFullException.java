/*
 * API exception that always carries the fixed message "Send full." and holds no other state.
 */
package unnamed;

public class SendFullException extends BaseApiException {
    public SendFullException() {
        super("Send full.");
    }
}
