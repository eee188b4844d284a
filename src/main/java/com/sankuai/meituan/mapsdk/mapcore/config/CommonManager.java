/*
 * Builds the identity headers and common query parameters for calls to the "config" endpoint,
 * whose two call shapes are declared in CommonApi: one takes only a query map, the other also
 * takes a header map. Both helpers take values from PreferenceStore, MapKeyProvider and
 * MapSdkContext. A non-empty "key" supplied by the caller takes priority over the provider's map
 * key.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;
import com.sankuai.meituan.mapsdk.mapcore.network.ApiClient;
import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;
import unnamed.MapKeyProvider;

public class CommonManager {
    private static final CommonApi commonApi;

    static {
        // Created once, when the class loads, through ApiClient.
        commonApi = ApiClient.INSTANCE.create(CommonApi.class);
    }

    protected static Map buildHeaders(@NonNull Context context, Map<String, String> mapBody) {

        // If the caller's "key" parameter is non-empty it becomes the client identity header;
        // otherwise the provider's map key is used.
        String xIdentityClient = mapBody != null && mapBody.containsKey("key") ? mapBody.get("key") : null;

        Map<String, String> result = new HashMap<>();
        PreferenceStore appSettings = PreferenceStore.getInstance();
        if (TextUtils.isEmpty(xIdentityClient)) {
            result.put("X-Identity-Client", MapKeyProvider.getMapKey(context));
        } else {
            result.put("X-Identity-Client", xIdentityClient);
        }
        result.put("X-Identity-User", appSettings.getUserKey());
        result.put("X-Identity-Device", appSettings.getDeviceKey());
        // The request id is the current epoch millis in hex, e.g. 4096 ms becomes "1000".
        result.put("X-Identity-Request", Long.toHexString(System.currentTimeMillis()));

        return result;
    }

    protected static void fillCommonParams(@NonNull Context context, @NonNull Map<String, String> map) {
        PreferenceStore appSettings = PreferenceStore.getInstance();

        // The caller's map is changed in place: an existing "key" is kept, while uuid, sig and
        // timestamp are always overwritten.
        if (!map.containsKey("key")) {
            map.put("key", MapKeyProvider.getMapKey(context));
        }
        map.put("uuid", MapSdkContext.getUUID2());
        map.put("sig", appSettings.getSignature());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
    }

        interface CommonApi {
        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> query);

        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> query, @HeaderMap Map<String,String> Headers);
    }
}
