/*
 * Refresh cadence options SECONDS, ONLY_ONCE and DAY, with no attached values.
 */
package unnamed;

public enum RefreshInterval {
    SECONDS,
    ONLY_ONCE,
    DAY;
}
