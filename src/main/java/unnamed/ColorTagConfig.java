package unnamed;

/**
 * Whether requests may carry colour tags (the test lanes a request is routed to). A release
 * build routes no request to a test lane, so tagging is off.
 */
public final class ColorTagConfig {

    private ColorTagConfig() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
