/*
 * Holds one shared timestamp, volatile so reads see the latest write.
 */
package unnamed;

public class Timestamps {
    private static volatile long timestamp;

    public static long getTimestamp() {
        return timestamp;
    }
}
