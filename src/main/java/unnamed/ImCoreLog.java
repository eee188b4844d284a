/*
 * Static logging shortcuts that forward each level to the shared LogHub instance under the fixed
 * tag "imcoredata", passing message and format arguments unchanged.
 */
package unnamed;

public class ImCoreLog {
    public static void info(String message, Object... args) {
        LogHub.getInstance().info("imcoredata", message, args);
    }

    public static void debug(String message, Object... args) {
        LogHub.getInstance().debug("imcoredata", message, args);
    }

    /**
     * Error is the only level that also forwards a Throwable.
     */
    public static void error(Throwable throwable, String message, Object... args) {
        LogHub.getInstance().error("imcoredata", throwable, message, args);
    }

    public static void warn(String message, Object... args) {
        LogHub.getInstance().warn("imcoredata",message,args);
    }

    public static void verbose(String message, Object... args) {
        LogHub.getInstance().verbose("imcoredata",message,args);
    }
}
