/*
 * A private count, a timestamp in milliseconds and a ratio, all starting at zero.
 */
package unnamed;

public final class StatsSnapshot {
    private int count = 0;

    private long timestampMillis = 0;

    private float ratio = 0;
}
