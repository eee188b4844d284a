/*
 * Gathers common request parameters from providers looked up by key through a service registry,
 * turning each value into a string. For each key, the first registered RequestParamsProvider is
 * cached, and its extra params and base params go into two separate maps. Keys with no provider
 * are skipped and, at a configured sample rate, reported. Callers get one of the two maps through
 * getExtraParams or getBaseParams, and each call rebuilds both maps.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.meituan.msi.api.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonParamsHelper {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    private static volatile CommonParamsHelper instance;

    private CommonParamsHelper() {
    }

    /**
     * 提供商缓存
     */
    private static final Map<String, RequestParamsProvider> cache = new ConcurrentHashMap<>();

    /**
     * Shared Gson instance that turns non-string parameter values into JSON text.
     */
    private static final Gson gson = new Gson();

    /**
     * 拆分参数
     */
    private Pair<Map<String, String>, Map<String, String>> splitParams(List<String> commonParamKeys, ApiRequest request) {
        // Pair.first holds the extra params and Pair.second the base params. Both maps are new on
        // every call, so callers may change the map they get back.
        Map<String, String> extraParams = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        Pair<Map<String, String>, Map<String, String>> pairs = new Pair<>(extraParams, params);

        // Providers are applied in key order, so when two providers supply the same parameter the
        // later one wins. For example, keys [a, b] that both give "city" keep b's value.
        for (String paramKey : commonParamKeys) {
            if (TextUtils.isEmpty(paramKey)) {
                continue;
            }
            RequestParamsProvider paramsProvider = loadParamProvider(paramKey);
            if (paramsProvider == null) {
                reportMissingParam(request, paramKey);
                continue;
            }
            Map<String, Object> tempExtraParams = paramsProvider.getExtraParams();
            if (tempExtraParams != null && !tempExtraParams.isEmpty()) {
                for (Map.Entry<String, Object> entry : tempExtraParams.entrySet()) {
                    // Null keys or values are dropped, which also keeps null away from
                    // toParamString.
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    extraParams.put(entry.getKey(), toParamString(entry.getValue()));
                }
            }

            Map<String, Object> tempParams = paramsProvider.getParams();
            if (tempParams != null && !tempParams.isEmpty()) {
                for (Map.Entry<String, Object> entry : tempParams.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    params.put(entry.getKey(), toParamString(entry.getValue()));
                }
            }

        }
        return pairs;
    }


    public static CommonParamsHelper getInstance() {
        if (instance == null) {
            synchronized (CommonParamsHelper.class) {
                if (instance == null) {
                    instance = new CommonParamsHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 加载提供者
     */
    private RequestParamsProvider loadParamProvider(String key) {
        // Entries are never removed from the cache here, so a get that follows a successful
        // containsKey still finds the provider.
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        List<RequestParamsProvider> requestParamsProviders = ServiceRegistry2.getServices(RequestParamsProvider.class, key);
        if (requestParamsProviders == null || requestParamsProviders.isEmpty()) {
            return null;
        }
        // Only the first registered provider is used. A null first entry is returned but not
        // cached, so the registry is queried again next time.
        RequestParamsProvider requestParamsProvider = requestParamsProviders.get(0);
        if (requestParamsProvider != null) {
            cache.put(key, requestParamsProvider);
        }
        return requestParamsProvider;
    }


    /**
     * Strings pass through unchanged. Any other object, including numbers, lists and maps, becomes
     * its Gson JSON text: 1 becomes "1" and a list of 1 and 2 becomes "[1,2]".
     */
    public static String toParamString(@NonNull Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        } else {
            return gson.toJson(obj);
        }
    }

    private static void reportMissingParam(ApiRequest request, String paramKey) {
        float sampleRate = 0;
        float confRate = MsiConfigManager.getConfig().noCommonParamKeySampleRate;
        // Clamps the configured rate into [0, 1]. A negative value gives 0 and never reports, and
        // a value above 1 gives 1 and always reports. For example, 0.3 reports about three in ten
        // missing keys.
        sampleRate = Math.max(sampleRate, Math.min(1.f, confRate));
        if (Math.random() < sampleRate) {
            Map<String, Object> params = new HashMap<>();
            params.put("commonParamKey", paramKey);
            LogUtil.report(params, request, "msi.api.noCommParams", 1, sampleRate);
        }
    }


    public Map<String, String> getExtraParams(List<String> commonParamKeys, ApiRequest request) {
        // Null or empty key lists return a fresh empty map without touching any provider or
        // reporting anything.
        if (commonParamKeys == null || commonParamKeys.isEmpty()) {
            return new HashMap<>();
        }
        // Builds both maps and keeps only the extra one.
        Pair<Map<String, String>, Map<String, String>> pair = splitParams(commonParamKeys, request);
        return pair.first;
    }

    public Map<String, String> getBaseParams(List<String> commonParamKeys, ApiRequest request) {
        if (commonParamKeys == null || commonParamKeys.isEmpty()) {
            return new HashMap<>();
        }

        Pair<Map<String, String>, Map<String, String>> pair = splitParams(commonParamKeys, request);
        return pair.second;
    }
}
