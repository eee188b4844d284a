package unnamed;

import com.sankuai.xm.base.SdkConfig;

/**
 * The IM server environment the SDK runs in, kept until reset.
 */
public class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();
    private volatile DataCache currentEnv;

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * The current environment's settings; after a reset they are made again from the SDK's
     * environment on the next read.
     */
    public DataCache getCurrentEnv() {
        DataCache env = currentEnv;
        if (env == null) {
            final EnvType type = SdkConfig.getInstance().getEnv();
            env = () -> type;
            currentEnv = env;
        }
        return env;
    }

    /**
     * Drops the kept environment, so the next read follows the SDK's environment again.
     */
    public void reset() {
        currentEnv = null;
    }
}
