/*
 * Holds process-wide switches as public static fields that any caller can read or reassign, each
 * with a fixed starting value. It also has one shared instance, created when the class loads,
 * which owns a SessionConfig. The flags do not depend on that instance; only the session settings
 * are reached through getInstance().
 */
package unnamed;

public class AppConfig {
    public static boolean debugMode = true;
    public static LogLevel logLevel = LogLevel.OFF;
    public static boolean enableCache = true;
    public static boolean enableSync = true;
    public static boolean enableAnalytics = true;
    public static boolean enableCrashReport = false;
    public static boolean enableTestMode = false;
    public static boolean enableNetworkRetry = true;
    public static boolean enablePreview = false;
    public static boolean enableOfflineMode = false;
    public static boolean enableDebugOverlay = false;
    public static boolean enableAnimation = true;
    /**
     * Has no initializer, so it starts false like any unset static boolean.
     */
    public static boolean enableSound;
    /**
     * When true, picture audit requests go without the table picture business type.
     */
    public static boolean skipPicBizType;

    private static final AppConfig INSTANCE = new AppConfig();

    /** The IM screens' session settings. */
    private final SessionConfig sessionConfig = new SessionConfig();

    /**
     * Returns the same eagerly built instance on every call, so all callers share one
     * SessionConfig.
     */
    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }
}
