/*
 * A process-wide singleton that holds SDK settings: user, network, environment, app credentials,
 * flags and a registry of services keyed by class name. Fields are volatile, and most setters
 * return this so calls can be chained. Some values only grow: retryCount and moduleLevel keep the
 * highest value given. protocolVersion and clientId are filled in lazily on first read, from
 * ProtocolVersionHelper using the current netType and from ServiceManager.
 */
package com.sankuai.xm.base;

import android.app.Application;
import android.content.Context;

import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.ng.commonutils.StringUtils;
import unnamed.EnvType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * config for sdk
 */
public class SdkConfig {

    private volatile long userId = 0;

    // clientId，为空时从ServiceManager获取
    private volatile String clientId;

    // 最后登录用户id，这个ID不会置为0
    private volatile long lastUserId = 0;

    // net type for current network
    private volatile short netType = 0;
    private volatile short netSubType = -1;

    private volatile String channel;

    //sdk env
    private volatile EnvType env = EnvType.ENV_RELEASE;

    /**
     * Keys are the Class.getName() of the type passed to register, so get must be called with that
     * same class.
     */
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    private volatile Context context;

    private volatile short appId;
    private volatile String secret;
    private volatile boolean debug = false;

    /**
     * The instance is created eagerly when the class loads, and the private constructor stops any
     * other instance.
     */
    private static final SdkConfig instance = new SdkConfig();

    // 标志位
    private volatile long flags = 4;

    private volatile int retryCount = 0;

    // 启动时间
    private volatile long startTime = 0;

    private volatile int terminalType;

    private volatile String deviceId;

    // Protocol version
    private volatile int protocolVersion = 0;

    // The highest module level started so far (see ModuleInitializer)
    private volatile int moduleLevel = 0;

    private SdkConfig() {
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * The count only grows. Setting 3 and then 2 leaves 3.
     */
    public void setRetryCount(int count) {
        if (count > retryCount) {
            retryCount = count;
        }
    }

    public long getUserId() {
        return userId;
    }

    /**
     * A non-zero id is also copied to lastUserId. For example, setUserId(42) then setUserId(0)
     * leaves userId 0 and lastUserId 42.
     */
    public SdkConfig setUserId(long userId) {
        this.userId = userId;
        if (userId != 0) {
            this.lastUserId = userId;
        }
        return this;
    }

    public short getNetType() {
        return netType;
    }

    public SdkConfig setNetType(short netType) {
        this.netType = netType;
        return this;
    }

    public short getNetSubType() {
        return netSubType;
    }

    public String getChannel() {
        return channel;
    }

    public SdkConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public EnvType getEnv() {
        return env;
    }

    public SdkConfig setEnv(EnvType env) {
        if (this.env != env) {
            this.env = env;
        }
        return this;
    }

    public boolean isDebug() {
        return debug;
    }


    public Context getContext() {
        return context;
    }

    /**
     * The first context stored wins, and later calls are ignored. Any context other than an
     * Application is swapped for its application context. A null argument on the first call throws
     * NullPointerException.
     */
    public SdkConfig setContext(Context context) {
        if (this.context != null) {
            return this;
        }
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        return this;
    }

    public short getAppId() {
        return appId;
    }

    public SdkConfig setAppId(short appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Keeps the highest module level a module has started with; lower values are ignored.
     */
    public SdkConfig setModuleLevel(int level) {
        if (level > moduleLevel) {
            moduleLevel = level;
        }
        return this;
    }

    public int getModuleLevel() {
        return moduleLevel;
    }

    public String getSecret() {
        return secret;
    }

    public SdkConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getDeviceId() {
        // Never returns null: an unset device id reads as an empty string.
        return deviceId == null ? "" : deviceId;
    }

    public SdkConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * Bit value 1 of flags is set or cleared here, and isFlagOne tests it. flags starts at 4, so
     * setFlagOne(true) gives 5, then setFlagTwo(true) gives 7, then setFlagOne(false) gives 6.
     */
    public SdkConfig setFlagOne(boolean flag) {
        if (flag) {
            this.flags |= (long) 1;
        } else {
            this.flags &= ~((long) 1);
        }
        return this;
    }

    public boolean isFlagOne() {
        return (!((flags & (long) 1) == 0));
    }

    public SdkConfig setFlagTwo(boolean flag) {
        if (flag) {
            this.flags |= (long) 2;
        } else {
            this.flags &= ~((long) 2);
        }
        return this;
    }

    public boolean isFlagTwo() {
        return (!((flags & (long) 2) == 0));
    }

    /**
     * Bit value 4 comes from the initial flags value. The setters here touch only bits 1 and 2, so
     * this stays true.
     */
    public boolean isFlagFour() {
        return (!((flags & (long) 4) == 0));
    }

    public boolean isDefaultTerminal() {
        return terminalType == 0;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public SdkConfig setTerminalType(int terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    /**
     * A null service is skipped. Registering again under the same class replaces the earlier
     * service.
     */
    public <T> SdkConfig register(Class<T> clazz, T service) {
        if (service != null) {
            services.put(clazz.getName(), service);
        }
        return this;
    }

    /**
     * Returns null for a null class or one never registered. clazz.cast checks the stored object's
     * type.
     */
    public <T> T get(Class<T> clazz) {
        return (clazz == null) ? null : clazz.cast(services.get(clazz.getName()));
    }

    public int getProtocolVersion() {
        // 0 means not yet known. The version is derived from the netType current at the first
        // read. If the helper returns 0 it is looked up again on every call, and
        // setProtocolVersion(0) forces a fresh lookup.
        if (protocolVersion == 0) {
            protocolVersion = ProtocolVersionHelper.getVersion(netType);
        }
        return protocolVersion;
    }

    public SdkConfig setProtocolVersion(int version) {
        protocolVersion = version;
        return this;
    }

    public String getClientId() {
        // A null or empty clientId is fetched from ServiceManager. This repeats on each call until
        // a non-empty value comes back.
        if (StringUtils.isEmpty(clientId)) {
            clientId = ServiceManager.getInstance().getClientId();
        }
        return clientId;
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
