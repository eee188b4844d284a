package unnamed;

/**
 * The carrier pre-log-in's remote switches. This build has no remote config (this build's
 * choice): a second pre-log-in while one runs does not start, and the pre-log-in of a logged-in
 * user is not throttled.
 */
public final class PreloginConfig {

    private PreloginConfig() {
    }

    /**
     * Whether a pre-log-in may start while another one runs.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * The least time in milliseconds between two pre-log-ins of a logged-in user for the carrier;
     * a negative value switches the throttling off.
     */
    public static long getThrottleInterval(String operator) {
        return -1;
    }
}
