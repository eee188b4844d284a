/*
 * Holds remote tunnel settings fetched through Horn and exposes them as static getters and boolean
 * switches. init posts work to a Jarvis executor that loads the cached switch config and then
 * registers change callbacks for both keys. Each accepted payload is parsed with Gson and replaces
 * the volatile field as a whole, so readers on other threads see either the old or the new object.
 * The common config has no cache read, so it stays null until its first callback, and until then
 * the boolean accessors fall back to fixed defaults.
 */
package com.sankuai.meituan.kernel.net.tunnel;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.kernel.net.base.NetContext;

import java.util.List;

public class TunnelConfigManager {
    private static volatile TunnelSwitchConfig switchConfig;
    private static volatile TunnelCommonConfig commonConfig;

    static void updateSwitchConfig(String result){
        parseSwitchConfig(result);
    }

    /**
     * Returns at once, so callers may read null configs until the background task and the
     * callbacks have run.
     */
    public static void init() {
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                updateSwitchConfig(Horn.accessCache("network_tunnel_switch_config"));
                Horn.register("network_tunnel_switch_config", new HornCallback() {
                    @Override
                    public void onChanged(boolean b, String result) {
                        System.out.println("TunnelConfig, result: " + result);
                        // An update with a false flag or an empty payload is ignored, and the
                        // previous config stays.
                        if (b && !TextUtils.isEmpty(result)) {
                            updateSwitchConfig(result);
                        }
                    }
                });
                Horn.register("network_tunnel_common_config_v1", new HornCallback() {
                    @Override
                    public void onChanged(boolean b, String result) {
                        System.out.println("TunnelCommonConfig, result: " + result);
                        if (b && !TextUtils.isEmpty(result)) {
                            parseCommonConfig(result);
                        }
                    }
                });
            }
        });
    }

    public static TunnelSwitchConfig getSwitchConfig() {
        return switchConfig;
    }


    private static void parseSwitchConfig(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            // On a parse failure the field keeps its previous value, and the error is only logged.
            switchConfig = new Gson().fromJson(result, TunnelSwitchConfig.class);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static TunnelCommonConfig getCommonConfig() {
        return commonConfig;
    }

    // 是否启用新风控 component
    public static boolean isRiskComponentEnabled() {
        if (commonConfig == null)
            return false;
        return commonConfig.useRiskComponent;
    }

    // Injector 是否启用新风控 component
    public static boolean isRiskAtInjectorEnabled() {
        if (commonConfig == null)
            return false;
        return commonConfig.useRiskAtInjector;
    }

    // MSI 是否使用纯 shark 服务，未配置时默认启用
    public static boolean isMsiPureSharkEnabled() {
        // With no config yet this returns true, while the two risk switches above return false;
        // each fallback matches its field's default.
        if (commonConfig == null)
            return true;
        return commonConfig.enableMsiPureShark;
    }

    private static void parseCommonConfig(String result) {
        if (TextUtils.isEmpty(result))
            return;

        try {
            commonConfig = new Gson().fromJson(result, TunnelCommonConfig.class);
        } catch (Exception e) {
            logException(e);
        }
    }

    private static void logException(Exception e) {
        String stackTrace = Log.getStackTraceString(e);
        // The stack trace goes to stdout only when NetContext is enabled, but it is always written
        // to Logan.
        if (NetContext.isEnabled()) {
            System.out.println("catchException error: " + stackTrace);
        }
        Logan.w(stackTrace, 3);
    }

    public static final class TunnelSwitchConfig {

        /**
         * Defaults hold for keys missing from the JSON, because Gson builds the object through its
         * no-arg constructor and then fills only the fields present in the payload.
         */
        @SerializedName("enable")
        public boolean enable = false;

        //短链路域名白名单
        @SerializedName("short_tunnel_white_list")
        public List<String> shortTunnelWhiteList;

        //长链路域名白名单
        @SerializedName("long_tunnel_white_list")
        public List<String> longTunnelWhiteList;
    }

    public static final class TunnelCommonConfig {

        // trace_id 开关
        @SerializedName("trace_id_switch")
        public boolean traceIdSwitch = true;

        @SerializedName("trace_id_host_list")
        public List<String> traceIdHostList;

        // 是否启用新风控 component
        @SerializedName("use_risk_component")
        public boolean useRiskComponent = false;

        // 是否在 injector 中启用新风控 component
        @SerializedName("use_risk_at_injector")
        public boolean useRiskAtInjector = false;
        
        /**
         * This has the same default as the null-config fallback in isMsiPureSharkEnabled, so a
         * payload without this key behaves as if no config had arrived.
         */
        @SerializedName("enable_msi_pure_shark")
        public boolean enableMsiPureShark = true;

    }
}
