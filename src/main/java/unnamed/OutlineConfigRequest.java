/*
 * Requests the outline configuration and fetches plain text over the Starship HTTP client.
 * fetchOutlineConfig sends version, key, user id and file path as form fields through the
 * inherited client, with headers built by the inherited buildHeaders. Both requests hand the
 * result to a RequestCallback. Success is reported with code 0 and null headers, and failures are
 * forwarded unchanged.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.sankuai.meituan.mapfoundation.starship.StarshipClient;
import com.sankuai.meituan.mapfoundation.starship.StarshipClientFactory;
import com.sankuai.meituan.mapsdk.outlinecore.net.OutlineConfig;
import com.sankuai.meituan.mapsdk.search.core.MapSearch;
import com.sankuai.meituan.mapsdk.search.core.MapSearchEnv;
import com.sankuai.meituan.mapsdk.search.core.SearchPlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * outline 配置接口请求封装
 */
public final class OutlineConfigRequest extends BaseMapRequest {

    /**
     * Shared by all instances. The first getUserId call that finds it empty fills it from
     * UuidUtils, and later calls reuse it.
     */
    private static String cachedToken = "";

    OutlineConfigRequest(@NonNull Context context) {
        super(context);
    }

    private static String getOutlineConfigUrl() {
        MapSearch.getMapSearchEnv();
        MapSearchEnv env = MapSearchEnv.STAGE;
        return "https://api-map.example/outlineConfig";
    }

    private static String getUserId() {
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = UuidUtils.getUuid();
        }
        return cachedToken;
    }

    public void fetchOutlineConfig(final String version, final String filePath, final String key, final String host,
                                   SearchPlatform searchPlatform, final RequestCallback<OutlineConfig> callback) {
        Map<String, Object> formParams = new ArrayMap<>();
        // version is left out when null or empty; the other fields are put even when null.
        if (!TextUtils.isEmpty(version)) {
            formParams.put("version", version);
        }
        formParams.put("key", key);
        formParams.put("userid", getUserId());
        formParams.put("filePath", filePath);
        Map<String, Object> headParams = buildHeaders(key, host, searchPlatform);
        client.request(getOutlineConfigUrl(), headParams, formParams, new StarshipClient.Callback<OutlineConfig>() {
            @Override
            public void onResponse(int code, Map<String, Object> headers, OutlineConfig result) {
                // The server's status code and response headers are dropped here.
                callback.onResponse(0, null, result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        });
    }

    public static void fetchText(String url, final RequestCallback<String> callback) {
        // A new client is created on each call, with the header interceptor and empty header and
        // form maps.
        StarshipClientFactory.create(false, null, StarshipHeaderInterceptor.getInstance())
                .request(url, new HashMap<>(), new HashMap<>(), new StarshipClient.Callback<String>() {
                    @Override
                    public void onResponse(int i, Map<String, Object> map, String result) {
                        callback.onResponse(0, null, result);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                });
    }
}
