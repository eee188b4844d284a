package unnamed;

/**
 * The settings the speech engine starts with (handed to AsrManager.register).
 */
public interface InitConfigProvider {
    /** The device id sessions run under. */
    String getUUID();

    /** The app key the recognition service knows the app by. */
    String getAppKey();

    /** The secret that authorises the app key. */
    String getSecretKey();

    /** The monitoring app id the engine reports under. */
    int getCatAppId();

    /** The SDK's log level (an SPLogLevel value). */
    int getLogLevel();
}
