/*
 * Process-wide push coordinator, reached through getInstance, which creates the single instance
 * lazily in a holder class. init must come first: it rejects null arguments, stores the config and
 * tunnel, takes the bind-token and result callbacks from the config or falls back to defaults,
 * passes an optional statistics provider and logger on, and starts the tunnel. Most other methods
 * dereference config or tunnel, so they fail before init. Token binding and unbinding go through
 * the chosen callback only while the account provider reports a login. The polling service and the
 * callback executor are created the first time they are requested.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import com.sankuai.ng.common.push.config.BindTokenHandler;

/**
 * <p>Push service manager.</p>
 */
public final class PushManager {
    private PushConfig config;
    private AuthSession tunnel;
    private BindTokenCallback requestClient;
    private ResultCallback12 pushHandler;
    private InstructionPollingThread pushService;

    private Executor callbackExecutor;

    /**
     * Set once init completes. A later init call logs a warning and returns without replacing
     * config or tunnel.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Starts true, and only setPushEnabled changes it.
     */
    private AtomicBoolean pushEnabled = new AtomicBoolean(true);

    private void initComponents() {
        if (config.getBindTokenCallback() == null) {
            requestClient = new BindTokenHandler();
        } else {
            requestClient = config.getBindTokenCallback();
        }

        if (config.getResultCallback() == null) {
            pushHandler = new DefaultResultCallback();
        } else {
            pushHandler = config.getResultCallback();
        }

        if (config.getStatisticsProvider() != null) {
            PushStatistics.init(config.getStatisticsProvider());
        }

        if (config.getLogger() != null) {
            Logger2.setLogger(config.getLogger());
        }

    }

    public void bindToken() {
        if (!config.getAccountProvider().isLoggedIn()) {
            Logger2.warn("xpush::PushManager", "bind token but not login");
            return;
        }
        requestClient.bindToken();
    }

    public void bindAndEnable() {
        bindToken();
        setPushEnabled(true);
    }

    public Executor getCallbackExecutor() {
        // Resolution order is the cached executor, then the config's executor, then a new pool
        // named xpush-callback. Whichever is found is cached for later calls.
        if (callbackExecutor == null) {
            callbackExecutor = config.getCallbackExecutor();
        }
        if (callbackExecutor == null) {
            callbackExecutor = ThreadPools4.newExecutor("xpush-callback");
        }
        return callbackExecutor;
    }

    public InstructionPollingThread getPushService() {
        if (pushService == null) {
            // Built from the config's polling settings with the chosen result callback, and
            // MsgDispatcher is initialised when the service is first created.
            pushService = new InstructionPollingThread(getConfig().getPollingConfig(), pushHandler);
            MsgDispatcher.getInstance().init();
        }
        return pushService;
    }

    public void init(PushConfig config, AuthSession tunnel) {
        if (config == null || tunnel == null) {
            throw new IllegalArgumentException("push config or tunnel can not be null");
        }
        if (initialized.get()) {
            Logger2.warn("xpush::PushManager", "PushManager has been init");
            return;
        }
        this.config = config;
        this.tunnel = tunnel;
        initComponents();
        // The tunnel starts before the initialized flag is set, so an exception from start
        // propagates out of init and leaves the flag false.
        connectTunnel();

        initialized.compareAndSet(false, true);
    }

    public void startPush() {
        // Unlike connectTunnel, a failure to start is logged and swallowed here, and the
        // dispatcher is initialised either way.
        try {
            tunnel.start();
        } catch (Exception e) {
            Logger2.warn("xpush::PushManager", "startPush exception: " + e);
        }
        MsgDispatcher.getInstance().init();
    }

    public void unbindToken() {
        if (!config.getAccountProvider().isLoggedIn()) {
            Logger2.warn("xpush::PushManager", "unbind token but not login");
            return;
        }
        requestClient.unbindToken();
    }

    private static final class SingletonHolder {
        private static final PushManager INSTANCE = new PushManager();
    }

    private PushManager() {
    }

    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void connectTunnel() {
        tunnel.start();
    }

    public PushConfig getConfig() {
        return config;
    }

    public double getSamplingRate() {
        return config.getSamplingRate();
    }

    public String getToken() {
        return tunnel.getToken();
    }

    public AuthSession getTunnel() {
        return tunnel;
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    public boolean isPushEnabled() {
        return pushEnabled.get();
    }

    public void sendMessage(String cmd, StringPairCallback twCallback) {
        // Only registers twCallback as the handler for cmd with MsgDispatcher; nothing is
        // transmitted in this method.
        MsgDispatcher.getInstance().registerHandler(cmd, twCallback);
    }

    public void sendRequest(JsonCallback instruction) {
        MsgDispatcher.getInstance().registerNotifyHandler(instruction);
    }

    public void printLog(String message) {
        PushLogPrinter.print(message);
    }

    public void setPushEnabled(boolean enable) {
        pushEnabled.set(enable);
    }
}
