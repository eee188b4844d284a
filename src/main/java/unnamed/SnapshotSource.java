/*
 * Exposes a tag, a numeric code, and start and end times.
 */
package unnamed;

public interface SnapshotSource {
    String getTag();
    int getCode();
    long getStartTime();
    long getEndTime();
}
