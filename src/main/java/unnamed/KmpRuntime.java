package unnamed;

import com.sankuai.ng.kmp.common.logger.Logger;

/**
 * The KMP libraries' runtime, started once by {@link KmpInitializer}. On the JVM the libraries
 * need no platform setup of their own (their environment values come from AppEnvConfigManager and
 * their network from RmsNetworkManager, which the start steps set): initialize only marks the
 * runtime started, once. This is this build's choice; the tree states no more.
 */
public final class KmpRuntime {

    public static final KmpRuntime INSTANCE = new KmpRuntime();

    private volatile boolean initialized;

    private KmpRuntime() {
    }

    /**
     * Starts the runtime; calls after the first do nothing.
     */
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        Logger.INSTANCE.i("KmpRuntime", "initialized");
    }
}
