/*
 * Requests the outline configuration from the outlineConfig endpoint, resolved against the base
 * address of the shared ApiClient. fetchOutlineConfig builds the query from an optional version
 * plus the common parameters, adds the common headers, and returns the call unexecuted. The
 * response is wrapped in BaseBean and carries the outline version and download address.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.meituan.mapsdk.mapcore.network.ApiClient;

/**
 * Description:
 * outline config request manager
 */
class OutlineConfigManager extends CommonManager {

    private interface AreaApi {
        @GET("outlineConfig")
        Call<BaseBean<OutlineConfigData>> outlineConfig(@QueryMap Map<String, String> options);

        @GET("outlineConfig")
        Call<BaseBean<OutlineConfigData>> outlineConfig(@QueryMap Map<String, String> options, @HeaderMap Map<String, String> headers);

        @GET
        Call<Object> getOutLine(@Url String url, @HeaderMap Map<String, String> headers);

        @GET
        Call<Object> getOutLine(@Url String url);
    }

    /**
     * Created once when the class loads and shared by every request.
     */
    private static final AreaApi areaApi = ApiClient.INSTANCE.create(AreaApi.class);

    static Call<BaseBean<OutlineConfigData>> fetchOutlineConfig(Context context, String version) {
        Map<String, String> options = new HashMap<>();
        // A null or empty version is left out of the query.
        if (!TextUtils.isEmpty(version)) {
            options.put("version", version);
        }
        // The common parameters are added after the version and go into the same map, so a common
        // key named version would replace it.
        CommonManager.fillCommonParams(context, options);
        Map<String, String> headers = CommonManager.buildHeaders(context, null);
        // The caller must execute or enqueue the call to send the request.
        return areaApi.outlineConfig(options, headers);
    }
}
