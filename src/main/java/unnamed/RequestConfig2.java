/*
 * Holds a request key, headers and params, built only through two factories that return null when
 * the key is empty. fromModel copies a RequestModel's headers and parses its body as a JSON object
 * into params, while create copies the maps it is given. Both copy into new HashMaps, so later
 * changes to the source maps do not reach the config.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一个网络请求的相关信息：key、headers 和参数。
 */
public class RequestConfig2 {

    private String key;

    private Map<String, String> headers;

    private Map<String, Object> params;

    /**
     * @param model 请求模型
     * @return 封装后的配置，model为空或key为空时返回null
     */
    @Nullable
    public static RequestConfig2 fromModel(RequestModel model) {
        if (model == null || TextUtils.isEmpty(model.getKey())) {
            return null;
        }
        RequestConfig2 config = new RequestConfig2();
        config.key = model.getKey();
        if (model.getHeaders() != null){
            config.headers = new HashMap<>(model.getHeaders());
        }
        final String body = model.getBody();
        if (!TextUtils.isEmpty(body)) {
            // A body that is not valid JSON is swallowed, leaving params null while the config is
            // still returned.
            try {
                JSONObject json = new JSONObject(body);
                config.params = JsonMapUtils.toMap(json);
            } catch (Exception ignored) {}
        }
        return config;
    }

    public static RequestConfig2 create(String key, Map<String, String> header, Map<String, Object> params) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        RequestConfig2 config = new RequestConfig2();
        config.key = key;
        if (header != null) {
            config.headers = new HashMap<>(header);
        }
        if (params != null) {
            config.params = new HashMap<>(params);
        }
        return config;
    }

    private RequestConfig2() {}


    public String getKey() {
        return key;
    }

}
