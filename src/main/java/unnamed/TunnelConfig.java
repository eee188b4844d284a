/*
 * Holds network tunnel settings delivered as JSON through Horn. init runs on a Jarvis executor: it
 * first applies the cached switch config, then registers listeners for both the switch and common
 * configs. Each successful, non-empty payload is parsed with Gson and replaces the matching
 * volatile static. The getters read those statics, and the boolean helpers fall back to fixed
 * defaults until a common config arrives. A parse failure is logged and leaves the previous value
 * in place.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.android.jarvis.Jarvis;

import java.util.List;

public class TunnelConfig {

    /**
     * The stack trace is printed only in debug builds but is always written to Logan.
     */
    private static void logException(Exception e) {
        String errorLog = Log.getStackTraceString(e);

        if (AppRuntime.isDebug()) {
            System.out.println("catchException error: " + errorLog);
        }
        Logan.w(errorLog, 3);
    }

    /**
     * Null until a common config payload parses. It is written from the Horn callback and read
     * from any thread, and volatile makes each new instance visible to readers.
     */
    private static volatile TunnelCommonConfig commonConfig;

    /**
     * 进业务层的通行证组件
     * 根据Horn下发决定
     */
    public static boolean isUseRiskAtInjector() {
        // 若无初始化，则默认使用原先流程
        if (commonConfig == null) {
            return false;
        }
        return commonConfig.useRiskAtInjector;
    }

    /**
     * msi接口是否直接下发shark调度信息
     * 默认为true
     */
    public static boolean isMsiPureSharkEnabled() {
        // 若无初始化，则默认启用
        if (commonConfig == null) {
            return true;
        }
        return commonConfig.enableMsiPureShark;
    }

    /**
     * 是否使用风控组件
     * 根据Horn下发决定
     */
    public static boolean isUseRiskComponent() {
        // 若无初始化，则默认使用原先流程
        if (commonConfig == null) {
            return false;
        }
        return commonConfig.useRiskComponent;
    }

    private static void parseCommonConfig(String configStr) {
        // Empty input keeps the current config rather than clearing it.
        if (TextUtils.isEmpty(configStr)) {
            return;
        }

        try {
            // Keys missing from the JSON keep the values set by TunnelCommonConfig's field
            // initializers, because that class has a no-argument constructor that Gson can use.
            commonConfig = new Gson().fromJson(configStr, TunnelCommonConfig.class);
        } catch (Exception e) {
            // After a parse error the previous instance stays in effect.
            logException(e);
        }
    }

    /**
     * 解析 Tunnel 流程管理的配置信息
     */
    private static void parseSwitchConfig(String configStr) {
        if (TextUtils.isEmpty(configStr)) {
            return;
        }

        try {
            // A payload that omits "enable" yields enabled = false.
            switchConfig = new Gson().fromJson(configStr, TunnelSwitchConfig.class);
        } catch (Exception e) {
            logException(e);
        }
    }

    @Nullable
    public static TunnelCommonConfig getCommonConfig() {
        return commonConfig;
    }

    // 以下是Tunnel流程切换管理相关代码

    // 流程切换管理配置信息
    private static volatile TunnelSwitchConfig switchConfig;

    static void updateSwitchConfig(String configStr) {
        parseSwitchConfig(configStr);
    }

    @Nullable
    public static TunnelSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public static void init() {
        // All Horn work runs off the calling thread, so both configs can still be null just after
        // init returns.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 立即更新本地缓存的配置
                updateSwitchConfig(Horn.accessCache("network_tunnel_switch_config"));

                // 监听配置变化
                Horn.register("network_tunnel_switch_config", new HornCallback() {
                    @Override
                    public void onChanged(boolean isSuccess, String result) {
                        // The raw payload is printed in every build, not only in debug builds.
                        System.out.println("TunnelConfig, result: " + result);
                        // A failed or empty push is ignored, which keeps the last good switch
                        // config.
                        if (isSuccess && !TextUtils.isEmpty(result)) {
                            updateSwitchConfig(result);
                        }

                    }
                });
                // The common config is not read from the cache here. It stays null until Horn
                // calls back, and the helper getters return their defaults until then.
                Horn.register("network_tunnel_common_config_v1", new HornCallback() {
                    @Override
                    public void onChanged(boolean isSuccess, String result) {
                        System.out.println("TunnelCommonConfig, result: " + result);
                        if (isSuccess && !TextUtils.isEmpty(result)) {
                            parseCommonConfig(result);
                        }

                    }
                });
            }
        });
    }

    /**
     * Tunnel 流程管理的配置信息
     */
    public static final class TunnelSwitchConfig {
        /**
         * 流程切换开关
         */
        @SerializedName("enable")
        public boolean enabled = false;
        /**
         * 短链接 - 白名单列表
         */
        @SerializedName("short_tunnel_white_list")
        public List<String> shortTunnelWhiteList;
        /**
         * 长链接 - 白名单列表
         */
        @SerializedName("long_tunnel_white_list")
        public List<String> longTunnelWhiteList;
    }

    /**
     * Gson target for the common config; its initializers supply the values used when a key is
     * absent from the payload.
     */
    public static final class TunnelCommonConfig {
        /**
         * 是否使用风控组件（true为使用，默认为false）
         */
        @SerializedName("use_risk_component")
        public boolean useRiskComponent = false;

        /**
         * 进业务层的通行证组件（true为使用，默认为false）
         */
        @SerializedName("use_risk_at_injector")
        public boolean useRiskAtInjector = false;

        /**
         * msi接口直接下发shark调度信息（true为使用，默认为true）
         */
        @SerializedName("enable_msi_pure_shark")
        public boolean enableMsiPureShark = true;

        /**
         * 是否在请求中追加traceToken
         */
        @SerializedName("trace_id_switch")
        public boolean traceIdSwitch = true;

        /**
         * 请求追加traceToken host白名单
         */
        @SerializedName("trace_id_host_list")
        public List<String> traceIdHostList;
    }
}
