/*
 * Handles the preLoadByBundleName MSI call by asking MRNEngine to preload the named bundle in the
 * caller's React application context.
 */
package com.meituan.android.mrn.msi.api.preload;

import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.msi.api.BaseMrnMsiApi;
import com.meituan.android.mrn.msi.api.preload.bean.PreloadRequest;
import com.meituan.msi.annotations.MsiApiMethod;

import unnamed.AppLogger;
import unnamed.MsiApiContext;

public class PreloadApi extends BaseMrnMsiApi {

    @MsiApiMethod(name = "preLoadByBundleName", request = PreloadRequest.class, scope = "mrn")
    public void preLoadByBundleName(PreloadRequest req, final MsiApiContext msiApiContext) {
        AppLogger.info("PreloadApi", "preLoadByBundleName invoke:" + req.bundleName);
        MRNEngine.preLoadBundle(getReactApplicationContext(msiApiContext), req.bundleName);
        // Success, with no response body, is reported once preLoadBundle returns; nothing here
        // checks whether the bundle actually loaded.
        msiApiContext.onSuccess(null);
    }

}
