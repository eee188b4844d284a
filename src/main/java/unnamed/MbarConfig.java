/*
 * Holds process-wide mutable settings as public static fields that other code reads and changes
 * directly, plus a helper that builds prefixed log tags.
 */
package unnamed;

public class MbarConfig {

    public static String moduleName = "aiplatform_mbar";
    public static String tagPrefix = "Mbar";

    public static boolean debugEnabled = false;

    public static boolean uploadEnabled = false;

    public static boolean cacheEnabled = false;

    public static int cacheLimit = 0;

    public static int uploadCount = 1;

    public static int retryCount = 0;

    public static int maxRetry = 3;

    public static int timeout = 0;

    public static int version = 1;

    /**
     * Joins the current tagPrefix and tag with a hyphen, so tag("Net") gives "Mbar-Net".
     */
    public static String tag(String tag) {
        return String.format("%s-%s", tagPrefix, tag);
    }
}
