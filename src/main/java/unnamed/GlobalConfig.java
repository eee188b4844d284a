/*
 * Process-wide singleton that holds the SDK's settings, such as context, environment, platform,
 * user, token, feature flags and typed extras. Each field is volatile, so a value written on one
 * thread is seen by the others. Most setters return the instance so calls can be chained. The SDK
 * type and the process name are computed on their first read if they were never set, and the
 * context is fixed by the first setContext call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.sankuai.xm.base.service.ServiceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * sdk全局配置。
 */


public class GlobalConfig {
    /**
     * setContext stores only an Application, or the application context of whatever it is given,
     * so the static instance never holds an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static final GlobalConfig instance = new GlobalConfig();
    private volatile long timestamp = 0; //时间戳
    /**
     * Updated only by a nonzero setTimestamp, so it survives a reset of timestamp to 0.
     */
    private volatile long lastTimestamp = 0;//最后一次非零的时间戳
    private volatile short platform = 0; //平台号
    /**
     * -1 is the value getPlatformType returns until the field is set.
     */
    private volatile short platformType = -1;
    private volatile int processType = 0; //进程类型，0为主进程
    private volatile String processName;  //进程名称
    private volatile EnvType env = EnvType.ENV_RELEASE; //sdk环境
    private volatile Context context;  //全局的Application对象
    private volatile String appVersion;  //应用版本号
    private volatile String userId;  //用户ID
    private volatile String serviceName;  //业务名称
    private volatile String token;
    private volatile boolean debug = false; //是否调试模式
    /**
     * Bit set read by isFlagOne (0x01), isFlagTwo (0x02) and isFlagFour (0x04). It starts as 0x04,
     * so only isFlagFour is true. After setFlagOne(true) it is 0x05.
     */
    private volatile long flags = 0x00000004;//初始置位0x04标记
    /**
     * Only grows: setMaxVersion(5) followed by setMaxVersion(3) leaves 5.
     */
    private volatile int maxVersion = 0;//只保留较大的值
    private volatile long startTime = 0;
    private volatile int sdkType = 0;

    /**
     * Keyed by the class name passed to putExtra and getExtra, so there is one value per type.
     */
    private final Map<String, Object> extras = new ConcurrentHashMap<String, Object>(); //额外参数
    private GlobalConfig() {
    }
    public GlobalConfig setContext(Context context) {
        // The first stored context wins, and later calls are ignored. While none is stored, a null
        // argument reaches getApplicationContext and throws NullPointerException.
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
    public GlobalConfig setEnv(EnvType env) {
        if (this.env != env) {
            this.env = env;
        }

        return this;
    }
    public void setMaxVersion(int maxVersion) {
        if(maxVersion > this.maxVersion) {
            this.maxVersion = maxVersion;
        }
    }
    public GlobalConfig setFlagOne(boolean value) {
        if (value) {
            flags = flags | 0x01;
        } else {
            // Clearing uses the inverted mask, so the other bits stay as they are. For example,
            // 0x05 becomes 0x04.
            flags = flags & ~0x01;
        }
        return this;
    }
    public GlobalConfig setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        // A 0 resets timestamp but leaves lastTimestamp at the last nonzero value.
        if(timestamp != 0) {
            this.lastTimestamp = timestamp;
        }
        return this;
    }
    public int getSdkType() {
        // 0 means unset. The first read derives the type from the platform at that moment and
        // caches it, so a later setPlatform does not change it unless the mapper returned 0.
        if(sdkType == 0) {
            sdkType = SdkTypeMapper.fromPlatform(platform);
        }
        return sdkType;
    }
    public String getProcessName() {
        // Filled from ServiceManager's process info whenever the cached name is empty.
        if(TextChecks.isEmpty(processName)){
            this.processName = ServiceManager.getProcessInfo().getProcessName();
        }
        return processName;
    }
    public GlobalConfig setFlagTwo(boolean value) {
        if (value) {
            flags = flags | 0x02;
        } else {
            flags = flags & ~0x02;
        }
        return this;
    }
    public static GlobalConfig getInstance() {
        return instance;
    }
    public <T> GlobalConfig putExtra(Class<T> clazz, T value) {
        // A null value is skipped, so an earlier extra for the same class stays in place.
        // ConcurrentHashMap would also reject the null.
        if (value != null) {
            extras.put(clazz.getName(), value);
        }
        return this;
    }
    public void setStartTime(long startTime){
        this.startTime = startTime;
    }
    public GlobalConfig setSdkType(int sdkType) {
        this.sdkType = sdkType;
        return this;
    }
    public GlobalConfig setToken(String token) {
        this.token = token;
        return this;
    }
    public GlobalConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }
    public short getPlatform() {
        return platform;
    }
    public int getProcessType() {
        return this.processType;
    }
    public String getAppVersion() {
        return appVersion;
    }
    public String getServiceName() {
        // A missing service name comes back as "" instead of null.
        return serviceName == null ? "" : serviceName;
    }
    public Context getContext() {
        return context;
    }
    public EnvType getEnv(){
        return env;
    }
    public <T> T getExtra(Class<T> clazz) {
        // Returns null for a null class or for a type that was never put. The cast throws
        // ClassCastException only if the stored value does not match the class.
        return clazz == null ? null : clazz.cast(extras.get(clazz.getName()));
    }
    public long getStartTime() {
        return startTime;
    }
    public short getPlatformType() {
        return this.platformType;
    }
    public String getToken() {
        return token;
    }
    public int getMaxVersion() {
        return this.maxVersion;
    }
    public String getUserId() {
        return userId;
    }
    public long getTimestamp() {
        return timestamp;
    }
    public boolean isFlagTwo() {
        return (flags&0x00000002) != 0;
    }
    public boolean isDebug() {
        return debug;
    }
    public boolean isMainProcess() {
        // Process type 0, the default, counts as the main process.
        return this.processType == 0;
    }
    public boolean isFlagOne() {
        return (flags&0x00000001) != 0;
    }
    public boolean isFlagFour() {
        return (flags&0x00000004) != 0;
    }
    public GlobalConfig setPlatform(short platform) {
        this.platform = platform;
        return this;
    }
    public GlobalConfig setProcessType(int type) {
        this.processType = type;
        return this;
    }
    public GlobalConfig setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }
    public GlobalConfig setServiceName(String serviceName){
        this.serviceName = serviceName;
        return this;
    }
}
