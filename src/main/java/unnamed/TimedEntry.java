/*
 * Mutable key–value pair with a timestamp; the constructor sets all three public fields.
 */
package unnamed;

public class TimedEntry {
    public String key;
    public String value;
    public long timestamp;

    public TimedEntry(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }
}
