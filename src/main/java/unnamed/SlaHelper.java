/*
 * isSlaActive returns true for any config, and setSlaLevel does nothing with its arguments.
 */
package unnamed;

public final class SlaHelper {

    public static boolean isSlaActive(ConnectionController2 config) {
        return true;
    }

    public static void setSlaLevel(ConnectionController2 config, int level) {

    }
}
