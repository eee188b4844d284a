/*
 * Callback pair that reports the timestamps at which a duration starts and ends.
 */
package unnamed;

public interface DurationCallback {
    void onDurationStart(long timestamp);

    void onDurationEnd(long timestamp);
}
