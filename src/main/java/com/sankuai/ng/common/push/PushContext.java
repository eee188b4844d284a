package com.sankuai.ng.common.push;

import com.sankuai.ng.common.push.bind.DefaultBindTokenHandler;
import com.sankuai.ng.common.push.config.BindTokenHandler;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.config.PushConfig;
import com.sankuai.ng.common.push.handler.MsgDispatcher;
import com.sankuai.ng.common.push.pull.DefaultPullMsgHandler;
import com.sankuai.ng.common.push.pull.InstructionsPollingProcessor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The push service (xpush): holds the config and the vendor tunnel, binds and unbinds the device's
 * push token, and runs the polling processor and the message dispatcher. init sets it up once;
 * until then start, stop and bindToken only log a warning.
 */
public final class PushContext {

    private static final String TAG = "xpush::PushContext";
    private static final PushContext INSTANCE = new PushContext();

    private PushConfig config;
    private IPushTunnel tunnel;
    private BindTokenHandler bindHandler;
    private PullHandler pullHandler;
    private InstructionsPollingProcessor pollingProcessor;
    private Executor executor;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Push counts as enabled until setEnabled(false) is called.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(true);

    private PushContext() {
    }

    public static PushContext getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the config and the tunnel (neither may be null), uses the config's bind and pull
     * handlers or the defaults, and registers the tunnel's channels. Later calls only log a warning.
     */
    public synchronized void init(PushConfig config, IPushTunnel tunnel) {
        if (config == null || tunnel == null) {
            throw new IllegalArgumentException("push config or tunnel can not be null");
        }
        if (initialized.get()) {
            PushLogger.warn(TAG, "PushContext has been init");
            return;
        }
        this.config = config;
        this.tunnel = tunnel;
        bindHandler = config.getBindHandler() == null ? new DefaultBindTokenHandler() : config.getBindHandler();
        pullHandler = config.getPullHandler() == null ? new DefaultPullMsgHandler() : config.getPullHandler();
        tunnel.initPushChannels();
        initialized.set(true);
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    /**
     * Starts push: binds the token, enables push, and starts the dispatcher and the polling
     * processor.
     */
    public void start() {
        if (!checkInitialized("start")) {
            return;
        }
        bindToken();
        setEnabled(true);
        MsgDispatcher.getInstance();
        InstructionsPollingProcessor processor = getAckSender();
        if (!processor.isAlive()) {
            processor.start();
        }
    }

    /**
     * Stops push for this account: unbinds the token. Polling goes on; disabled push drops the
     * messages.
     */
    public void stop() {
        if (checkInitialized("stop")) {
            setEnabled(false);
            bindHandler.unbindToken();
        }
    }

    /**
     * Binds the device's push token (or the temp token) to this account.
     */
    public void bindToken() {
        if (checkInitialized("bindToken")) {
            bindHandler.bindToken();
        }
    }

    public PushConfig getConfig() {
        return config;
    }

    public IPushTunnel getTunnel() {
        return tunnel;
    }

    /**
     * The device's push token from the tunnel; null before init or registration.
     */
    public String getPushToken() {
        return tunnel == null ? null : tunnel.getPushToken();
    }

    /**
     * The id this device is known by to the push service: its push token.
     */
    public String getClientId() {
        return getPushToken();
    }

    /**
     * The config's executor, else one thread named xpush-callback; chosen on the first call.
     */
    public synchronized Executor getExecutor() {
        if (executor == null) {
            executor = config.getExecutor();
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "xpush-callback"));
        }
        return executor;
    }

    /**
     * The polling processor, which also sends the acks of handled messages; built on first call
     * from the config's message store and the pull handler.
     */
    public synchronized InstructionsPollingProcessor getAckSender() {
        if (pollingProcessor == null) {
            pollingProcessor = new InstructionsPollingProcessor(config.getMsgStore(), pullHandler);
        }
        return pollingProcessor;
    }

    /**
     * Factor applied to the poll interval while a temp token is in use: the config's load factor.
     */
    public double getPollIntervalFactor() {
        return config.getLoadFactor();
    }

    /**
     * Empties the config's message cache, if it has one.
     */
    public void clearCache() {
        if (config.getMsgCache() != null) {
            config.getMsgCache().clear();
        }
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public void setEnabled(boolean enable) {
        enabled.set(enable);
    }

    /**
     * Writes a handler's line (a message id or a note) to the push log.
     */
    public void printLog(String message) {
        PushLogger.info(TAG, message);
    }

    private boolean checkInitialized(String action) {
        if (!initialized.get()) {
            PushLogger.warn(TAG, action + " before init");
        }
        return initialized.get();
    }
}
