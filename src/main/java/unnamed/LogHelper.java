/*
 * Static logging shortcuts that forward a message to the logger held by FeatureSwitch2.INSTANCE at
 * the chosen level. They drop the message silently when no logger is set.
 */
package unnamed;

public class LogHelper {


    public static void logInfo(String msg) {
        // The logger is read twice, once for the null check and once for the call.
        if (FeatureSwitch2.INSTANCE.getLogger() != null) {
            FeatureSwitch2.INSTANCE.getLogger().info(msg);
        }
    }

    public static void logWarn(String tag, String str) {
        if (FeatureSwitch2.INSTANCE.getLogger() != null) {
            FeatureSwitch2.INSTANCE.getLogger().warn(tag, str);
        }
    }

    public static void logDebug(String msg) {
        if (FeatureSwitch2.INSTANCE.getLogger() != null) {
            FeatureSwitch2.INSTANCE.getLogger().debug(msg);
        }
    }

    public static void logError(String msg) {
        if (FeatureSwitch2.INSTANCE.getLogger() != null) {
            FeatureSwitch2.INSTANCE.getLogger().error(msg);
        }
    }


}
