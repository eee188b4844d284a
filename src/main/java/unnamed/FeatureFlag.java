/*
 * Holds one global flag that is on by default; volatile makes each read see the latest write from
 * any thread.
 */
package unnamed;

public class FeatureFlag {
    private static volatile boolean internalIsEnabled = true;

    public static boolean isEnabled() {
        return internalIsEnabled;
    }
}
