/*
 * Mutable pair of a long timestamp and a label string, held in public fields.
 */
package unnamed;

public class TimestampedLabel {
    public long timestamp;
    public String label;
}
