/*
 * Keeps a map from feature keys to downgrade flags, fed by a remote config channel registered
 * through Horn and by a copy cached in CIPStorage under the same channel name. init first applies
 * the cached JSON, then registers for updates. Each update is parsed with Gson, becomes the
 * in-memory map and is written back to storage, so the next start sees it. isDowngraded reads the
 * in-memory map and parses storage on demand if nothing has been applied yet.
 */
package com.meituan.epassport.base.horn;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.HashMap;
import java.util.Map;

import com.meituan.epassport.base.ConfigManager;
import com.meituan.epassport.base.ConfigSource;

public class EpassportHornConfig {

    /**
     * Replaced whole, never merged; stays null until a cached or remote config parses to a
     * non-null map.
     */
    private static Map<String, EpassportDowngradeBean> downgradeConfigs;

    public static CIPStorageCenter getStorage(Context context) {
        return CIPStorageCenter.instance(context, "epassport_common");
    }

    public static void saveValue(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        CIPStorageCenter storage = getStorage(context);
        storage.setString(key, value);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        CIPStorageCenter storage = getStorage(context);
        return storage.getString(key, defaultValue);
    }

    /**
     * 动态降级配置接入，固定使用 epassport_common 通道
     */
    public static void init(Context context) {

        // Any exception while loading the cache or registering is swallowed, so startup continues,
        // possibly without remote updates.
        try {
            //启动时立即加载-缓存
            loadCachedConfig(context);

            ConfigSource configSource = ConfigManager.INSTANCE.getConfig();
            Map<String, Object> attrMap = new HashMap<>();
            attrMap.put("appKey", configSource.getAppKey());
            attrMap.put("sdkVersion", "7.16.1");

            // The callback runs on each remote change and stores both the parsed map and the raw
            // JSON.
            Horn.register("epassport_common", (b, s) -> {
                onHornUpdate(context, b, s);
            }, attrMap);
        } catch (Exception ignored) {
        }
    }

    /**
     * horn变动回调
     *
     * @param isContainKey 配置是否命中，false：未配置
     * @param config       命中配置的内容，nil：未配置
     */
    private static void onHornUpdate(Context context, boolean isContainKey, String config) {
        applyConfig(isContainKey, config, context, false);
    }

    /**
     * 启动时立即加载-缓存
     */
    private static void loadCachedConfig(Context context) {
        applyConfig(true, getValue(context, "epassport_common", ""), context, true);
    }

    /**
     * A callback whose key is not configured changes nothing, and a parse failure is only logged,
     * so the previous map stays in effect. Only remote configs are written back; the cached path
     * passes isCache true and skips saving.
     */
    private static void applyConfig(boolean isContainKey, String config, Context context, boolean isCache) {
        if (!isContainKey) {
            return;
        }

        Map<String, EpassportDowngradeBean> configModel;
        try {
            configModel = parseConfig(config);
        } catch (Exception e) {
            try {
                EpassportLogger.logException("EpassportCommonHorn", e);
            } catch (Exception ignored) {
            }
            return;
        }

        try {
            if (configModel == null) {
                return;
            }
            downgradeConfigs = configModel;
            if (!isCache) {
                saveValue(context, "epassport_common", config);
            }
        } catch (Exception ignored) {
            //异常不处理-缓存取值不影响应用主流程
        }
    }

    private static Map<String, EpassportDowngradeBean> parseConfig(String config) {
        // serializeNulls affects only output, so parsing behaves as with a default Gson. Malformed
        // JSON throws, which applyConfig catches and isDowngraded does not.
        Gson gson = new GsonBuilder().
                serializeNulls().
                create();
        Map<String, EpassportDowngradeBean> configModel = gson.fromJson(config,
                new TypeToken<Map<String, EpassportDowngradeBean>>() {
                }.getType());
        return configModel;
    }


    /**
     * 根据 functionName 判断功能是否降级
     *
     * @param context application
     * @param key     key
     * @return true 降级
     */
    public static boolean isDowngraded(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // When nothing has been applied yet, the stored copy is parsed on each call and not kept.
        // Example: stored JSON {"pay":{"androidOpen":true}} makes key pay downgraded, while an
        // absent key or androidOpen false gives false.
        Map<String, EpassportDowngradeBean> models = downgradeConfigs;
        if (models == null) {
            String oriData = getValue(context, "epassport_common", "");
            models = parseConfig(oriData);
        }

        return models != null && models.containsKey(key) && models.get(key).isAndroidOpen();
    }

}
