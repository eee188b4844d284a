/*
 * Holds the front-end configuration Horn delivers under msi_config_fe and pushes every new parse
 * to registered listeners. Nothing arrives until registerHornCallback is called; each successful
 * delivery is parsed into FeConfig, stored, and passed to all listeners. Listener changes and
 * notifications share the class lock, and a listener added after a config exists is called with it
 * at once.
 */
package com.meituan.msi.util;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.msi.annotations.MsiSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.JsonUtils2;
import unnamed.LogUtil;

public class MsiFeConfig {

    public static class FeConfig {
        @SerializedName("fieldsReportConfig")
        public List<FieldsReportConfigBean> fieldsReportConfigs;

        /**
         * Kept as a raw JSON tree; this class does not interpret it.
         */
        @SerializedName("switchConfigs")
        public JsonElement switchConfigs;

        @SerializedName("bizContainerConfigs")
        public List<BizContainerConfig> bizContainerConfigs;
    }

   /**
    * Volatile so a config stored on the Horn callback thread is visible to addListener on other
    * threads.
    */
   private static volatile FeConfig currentConfig;

    /**
     * A plain HashSet, so every access goes through the synchronized methods below; a listener is
     * held once no matter how often it is added.
     */
    private static Set<FeConfigListener> listeners = new HashSet<>();

    public static synchronized void notifyListeners(FeConfig config) {
        for (FeConfigListener listener: listeners) {
            listener.onFeConfigChanged(config);
        }
    }

    /**
     * The callback runs on the caller's thread while the class lock is held.
     */
    public static synchronized void addListener(FeConfigListener listener) {
        if (currentConfig != null) {
            //如果有新的listener，我们需要通知一次
            listener.onFeConfigChanged(currentConfig);
        }
        listeners.add(listener);
    }

    public static synchronized void removeListener(FeConfigListener listener) {
        listeners.remove(listener);
    }

    public static void registerHornCallback() {
        Horn.register("msi_config_fe", new HornCallback() {
            @Override
            public void onChanged(boolean succ, String result) {
                if (succ) {
                    try {
                        // A parse exception is logged and leaves the previous config and the
                        // listeners untouched.
                        currentConfig = JsonUtils2.fromJson(result, MsiFeConfig.FeConfig.class);
                        notifyListeners(currentConfig);
                    } catch (Exception e) {
                        LogUtil.log("msi_config_fe exception = " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * msi_config_fe.fieldsReportConfig
     * 涉及字段打点配置
     */
    @MsiSupport
    public static class FieldsReportConfigBean {
        public String env;
        /**
         * 涉及字段打点开关是否打开
         */
        public boolean fieldsReportSwitch;
        public String minMsiFeVersion;
        /**
         * 默认采样率
         */
        public float defaultSampleRate;
        /**
         * sampleConfig   特定业务id的采样率
         */
        public List<SampleConfigBean> sampleConfig;
        /**
         * filterApis  不需要上报的api名称
         */
        public List<String> filterApis;

        @MsiSupport
        public static class SampleConfigBean {
            public List<String> bundleIds;
            //sampleRate 对特定bundleID进行采样率配置
            public float sampleRate;
        }
    }

    @MsiSupport
    public static class BizContainerConfig {
        public String env;
        public List<BizConfig> bizConfigs;
    }

    @MsiSupport
    public static class BizConfig {
        public String bizTag;
        public boolean useFeSampleRate; // 是否使用前端控制采样
    }

    public interface FeConfigListener {
        void onFeConfigChanged(FeConfig config);
    }
}
