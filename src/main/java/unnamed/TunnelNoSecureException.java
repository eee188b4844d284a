/*
 * Exception with a fixed message about an insecure tunnel send, adding no state beyond
 * BaseApiException.
 */
package unnamed;

public class TunnelNoSecureException extends BaseApiException {
    public TunnelNoSecureException() {
        super("Send tunnel no secure.");
    }
}
