/*
 * Handles preloadBiz by looking up the PreloadListener registered under param.preloadContainer
 * through ServiceRegistry2. It resolves that loader's default instance and hands it the request
 * with a new PreloadCallback. A missing loader or a missing instance fails the call with 10001.
 */
package com.meituan.msi.api.preload;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import unnamed.MsiApiContext;
import com.meituan.mtwebkit.internal.preload.PreloadCallback;
import unnamed.PreloadListener;
import unnamed.ClassLookup;
import unnamed.ServiceRegistry2;

public class PreloadBizApi implements IMsiApi {
    private ClassLookup<PreloadListener> containerProvider;

    @MsiApiMethod(name = "preloadBiz", request = PreloadBizParam.class, response = PreloadBizResp.class)
    public void preloadBiz(final PreloadBizParam param, final MsiApiContext apiContext) {
        ClassLookup<PreloadListener> provider = ServiceRegistry2.createLoader(PreloadListener.class, param.preloadContainer);
        // Every call overwrites this field, so it holds the loader from the latest request.
        containerProvider = provider;
        if (containerProvider == null) {
            apiContext.fail(param.preloadContainer + " preload provider not impl", ApiError.invalidParam(10001));
            return;
        }
        PreloadListener instance = containerProvider.resolveDefault();
        if (instance == null) {
            apiContext.fail(param.preloadContainer + " provider create service fail", ApiError.invalidParam(10001));
            return;
        }
        instance.preload(param, new PreloadCallback() {
        }
        );
    }
}
