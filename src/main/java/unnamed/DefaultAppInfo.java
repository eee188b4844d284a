/*
 * Fallback app-info provider that returns fixed values. Every string getter returns null except
 * the signature, numbers are zero and flags are false. One shared instance is created lazily on
 * first request.
 */
package unnamed;

public class DefaultAppInfo extends BaseAppInfo {

    private static volatile DefaultAppInfo instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance; every later call
     * also takes the lock.
     */
    public synchronized static DefaultAppInfo getInstance() {
        if (instance == null) {
            instance = new DefaultAppInfo();
        }
        return instance;
    }

    @Override
    public boolean isReleaseBuild() {
        // Always reports a non-release build.
        return false;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getUUID() {
        return null;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public int getAppId() {
        return 0;
    }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public String getNetworkType() {
        return null;
    }

    @Override
    public String getCarrier() {
        return null;
    }

    @Override
    public String getModel() {
        return null;
    }
    @Override
    public String getManufacturer() {
        return null;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    /**
     * Returns an empty string rather than null, the only string getter here that does so.
     */
    @Override
    public String getSignature() {
        return "";
    }

    @Override
    public String getOsName() {
        return null;
    }
}
