package unnamed;

/**
 * Read-only session, user, app and device attributes supplied by the implementation.
 */
public interface DeviceInfo extends Identifiable2 {
    String getSessionId();

    String getUserId();

    String getToken();

    String getUUID();

    boolean isLoggedIn();

    String getAppKey();

    String getChannel();

    String getAppVersion();

    int getVersionCode2();

    String getManufacturer();

    String getModel();

    String getDeviceModelId();

    String getLocale();

    int getNetworkType();

    String getOsVersion();

    String getOsName();

    boolean isDebug();
}
