/*
 * Keeps the nested-page preload settings Horn delivers under msi_nestedpage_preload_list, parsed
 * into a static PreloadConfig once registerHornListener is called. Until a valid payload arrives,
 * the config is a default instance with preloading off and no list. Empty payloads and parse
 * failures are logged and leave the stored config unchanged.
 */
package com.meituan.msi.util;

import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.msi.annotations.MsiSupport;

import java.util.List;
import java.util.Map;

import unnamed.LogUtil;

public class NestedPagePreloadHornConfig {
    /**
     * Lenient, so JSON that strict parsing would reject, such as unquoted names, can still be
     * read.
     */
    private static final Gson gson = new GsonBuilder().setLenient().create();



    @RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
    public static class PreloadConfig {
        //是否开启预加载
        @SerializedName("msi_nestedpage_proload_enabled")
        private boolean preloadEnabled;

        //预加载列表
        @SerializedName("msi_nestedpage_preload_list")
        private List<Object> preloadList;
    }

    private static PreloadConfig config = new PreloadConfig();

    private static void parseAndStoreConfig(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            LogUtil.log("updateHornConfig result is null");
            return;
        }
        PreloadConfig tmpConfig = null;
        try {
            // parse horn config.
             tmpConfig = gson.fromJson(jsonString, PreloadConfig.class);
        } catch (Exception e) {
            // print exception
            e.printStackTrace();
            LogUtil.log("updateHornConfig fromJson failed e = " + e.getMessage());
        }
        if (tmpConfig != null) {
            // The whole object is replaced at once under the PreloadConfig class lock, never
            // updated field by field.
            synchronized (PreloadConfig.class) {
                config = tmpConfig;
            }
        }
    }

    static void updateConfig(String jsonString) {
        parseAndStoreConfig(jsonString);
    }

    public static void registerHornListener() {
        // register msi's horn listener
        Horn.register("msi_nestedpage_preload_list", new HornCallback() {
            @Override
            public void onChanged(boolean changed, String jsonString) {
                // Deliveries with a false flag are ignored, keeping the current config.
                if (changed) {
                    updateConfig(jsonString);
                }
            }
        });
    }

    /**
     * Gson maps each field from the JSON key of the same name; data holds arbitrary values keyed
     * by string.
     */
    @MsiSupport
    public static class SubBundleData{
        @SerializedName("bundleId")
        public String bundleId;
        @SerializedName("pageName")
        public String pageName;
        @SerializedName("data")
        public Map<String, Object> data;
        @SerializedName("dataId")
        public String dataId;
    }
}
