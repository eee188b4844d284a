package unnamed;

/**
 * Holds the wallet entrance's app info (app name, loading image, build environment) that the app
 * registers before it opens a wallet page.
 */
public final class ConfigRegistry {
    private static AppIconInfo config;

    private ConfigRegistry() {
    }

    public static void register(AppIconInfo info) {
        config = info;
    }

    /**
     * Returns the registered info, or null before register is called.
     */
    public static AppIconInfo get() {
        return config;
    }
}
