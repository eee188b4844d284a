/*
 * Defines the contract for supplying app and device details: version, package, identity tokens,
 * screen size, network and carrier state, and channel. It also covers conversion between strings
 * and bytes and lets a listener be registered for string value changes.
 */
package unnamed;

public interface DeviceInfoProvider2 {
    int getAppVersionCode();

    String getAppKey();
    boolean isDebuggable();
    String getPackageName();

    String getVersionName();

    int getOsType();

    String getDeviceIdentity(boolean forceCreate);

    String getSecureToken(boolean forceRefresh);

    short getBuildFlavor();

    boolean isTestEnv();

    String getDeviceUuid();

    String getManufacturer();

    boolean isNetworkAvailable();

    String getBrand();

    String getModel();

    int getScreenHeight();

    long getInstallTime();

    int getScreenWidth();

    short getCarrierType();

    String getChannelName();

    byte[] encodeToBytes(String text);

    String bytesToString(byte[] bytes);

    /**
     * Callback that receives a single string value; it is added through registerListener.
     */
    public interface ValueChangeListener {
        void onValueChanged(String value);
    }

    void registerListener(ValueChangeListener valueChangeListener);
}
