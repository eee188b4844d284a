/*
 * Fixed endpoint settings for the staging environment, flagged as a test environment. Every host
 * and URL is a constant, so the zone and secure arguments do not change the result, and both ports
 * are 80.
 */
package unnamed;

public class StagingEnvironmentConfig extends AbstractCacheStore {

    @Override
    public EnvType getType() {
        return EnvType.ENV_STAGING;
    }

    @Override
    public String getLvsHost() {
        return "lvs.xm.st.group.example";
    }

    @Override
    public String getSignalHost(int zone) {
        return "signal.xm.st.group.example";
    }

    @Override
    public String getApiUrl(boolean secure) {
        return "https://api.xm.st.company.example";
    }

    @Override
    public String getDxwUrl() {
        return "https://dxw.st.company.example";
    }

    @Override
    public short getSignalPort() {
        return 80;
    }

    @Override
    public short getLvsPort() {
        return 80;
    }

    @Override
    public boolean isTestEnvironment() {
        return true;
    }
}
