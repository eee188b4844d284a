/*
 * Declares getters for app identity, build and channel details, device traits and the current
 * network and carrier, plus a deprecated check that takes a feature name.
 */
package unnamed;

public interface AppInfoProvider2 {
    String getAppName();

    @Deprecated
    boolean hasFeature(String feature);

    String getPackageName();

    String getSignature();

    int getAppId();

    String getUUID();

    String getModel();

    String getManufacturer();

    String getOsName();

    String getDeviceName();

    boolean isTablet();

    String getVersionName();

    int getVersionCode();

    String getChannel();

    boolean isDebug();

    boolean isReleaseBuild();

    String getNetworkType();

    String getCarrier();
}
