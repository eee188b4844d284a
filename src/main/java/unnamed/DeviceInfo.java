package unnamed;

/**
 * Read-only session, user, app and device attributes supplied by the implementation.
 */
public interface DeviceInfo extends Identifiable2, com.meituan.epassport.base.ConfigSource {

    /** The log-in SDK's account id: the user id. */
    @Override
    default String getAccountId() {
        return getUserId();
    }

    /** The log-in SDK's language: the locale. */
    @Override
    default String getLanguage() {
        return getLocale();
    }

    /** The name, as Identifiable2 has it. */
    @Override
    String getName();

    /** The log-in SDK's version code: the numeric version code as text. */
    @Override
    default String getVersionCode() {
        return String.valueOf(getVersionCode2());
    }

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
