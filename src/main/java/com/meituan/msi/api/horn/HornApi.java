/*
 * Exposes the Horn configuration cache to callers. The two read methods fetch the cached string
 * for a type and return it as parsed JSON when it parses. The register method subscribes the
 * caller's event dispatcher to change notifications through the shared HornRegistry. The reads and
 * the registration share no state inside this class.
 */
package com.meituan.msi.api.horn;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.bean.EmptyResponse;

import java.util.Map;

import unnamed.LogUtil;
import unnamed.MsiApiContext;

public class HornApi implements IMsiApi {

    /**
     * When parsing throws, content falls back to the raw string. Content therefore holds either a
     * parsed JSON element or, for text that is not valid JSON, the original text unchanged.
     */
    private void parseContent(GetHornCacheResponse response, String hornCache){
        try {
            response.content = new JsonParser().parse(hornCache);
        } catch (Exception jsonException) {
            LogUtil.log("json object parse failed. " + jsonException.getMessage() + " , hornCache:" + hornCache);
            response.content = hornCache;
        }
    }

    @MsiApiMethod(name = "getHornCache", request = GetHornCacheParam.class, response = GetHornCacheResponse.class)
    public void getHornCacheAsync(GetHornCacheParam param, MsiApiContext context) {

        // A null or empty type is rejected before the cache is read, with code 500 and internal
        // error 20001.
        if(TextUtils.isEmpty(param.type)){
            context.onFailure(500,"type参数错误", ApiError.internalError(20001));
            return;
        }
        GetHornCacheResponse response = new GetHornCacheResponse();
        parseContent(response, Horn.accessCache(param.type));
        context.onSuccess(response);
    }

    /**
     * Returns the response directly instead of through the context, and passes type to the cache
     * as given.
     */
    @MsiApiMethod(name = "getHornCacheSync", request = GetHornCacheParam.class, response = GetHornCacheResponse.class)
    public GetHornCacheResponse getHornCacheSync(GetHornCacheParam param, MsiApiContext context) {
        GetHornCacheResponse response = new GetHornCacheResponse();
        parseContent(response, Horn.accessCache(param.type));
        return response;
    }

    @MsiApiMethod(name = "registerHorn", request = RegisterHornConfigParam.class)
    public void registerHornConfig(RegisterHornConfigParam param, MsiApiContext context) {
        if (TextUtils.isEmpty(param.type)) {
            context.onFailure(500, "type参数错误", ApiError.internalError(20001));
            return;
        }
        // params may be absent, but when present it must be a Map, because the registry takes a
        // Map of String to Object. The raw cast below relies on this check.
        if (param.params != null && !(param.params instanceof Map)) {
            context.onFailure(500, "params存在，但是params参数类型错误", ApiError.internalError(20002));
            return;
        }
        HornRegistry.getInstance().register(param.type, context, (Map) param.params);
        // Success is reported as soon as subscription returns; later value changes reach the
        // caller as events, not through this call.
        context.onSuccess(EmptyResponse.INSTANCE);
    }
}
