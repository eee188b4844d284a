package unnamed;

import com.meituan.epassport.base.network.HostConstants;

/**
 * Log-in environment of the account module: test, stage or production. Each maps to the log-in
 * SDK's environment index, the same indexes AppInitSteps.applyPassportEnv passes to
 * EpassportConfig.setEnvironment (test 1, stage 3, production 4), and to that index's host.
 */
public enum EnvironmentType {
    TEST(1),
    STAGE(3),
    PROD(4);

    private final int sdkEnv;

    EnvironmentType(int sdkEnv) {
        this.sdkEnv = sdkEnv;
    }

    /**
     * The index EPassportSdkManager.setEnv takes.
     */
    public int getSdkEnv() {
        return sdkEnv;
    }

    /**
     * No swim lane is stated for any environment; this build's choice is none (empty).
     */
    public String getSwimLane() {
        return "";
    }

    /**
     * The log-in SDK's host for this environment's index.
     */
    public String getHost() {
        return HostConstants.hosts[sdkEnv];
    }
}
