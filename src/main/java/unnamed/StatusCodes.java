package unnamed;

/**
 * HTTP status checks of the network downgrade.
 */
public final class StatusCodes {
    private StatusCodes() {
    }

    /**
     * Whether a response with this HTTP status goes through the downgrade: only a successful one
     * (2xx) carries the business code and body that it caches or replaces.
     */
    public static boolean shouldDowngrade(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }
}
