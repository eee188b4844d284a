package unnamed;

/**
 * Switches of the monitoring SDK.
 */
public class ExperimentFlags {

    /**
     * Whether metrics go through the batch reporter (CatMetricReporter). The tree states no value;
     * this build's choice is the batch reporter.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * How long, in milliseconds, a read network type is kept before it is read again. The tree
     * states no value; this build's choice is one minute.
     */
    public static long getCacheTimeout() {
        return 60_000L;
    }
}
