/*
 * Signals that a send was attempted while not connected.
 */
package unnamed;

public class SendNotConnectedException extends BaseApiException {

    public SendNotConnectedException() {
        super("Send Not Connected.");
    }
}
