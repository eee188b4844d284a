/*
 * Handles the show-skeleton bridge call by loading the "url" argument into the page controller
 * found for this handler, or reports error 1009 when there is none; no success callback is sent.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.OpenSchemeJsHandler;

import unnamed.JsActivityHelper;
import unnamed.WebPageController;

/**
 * Show Skeleton Bridge 接口实现
 */
public class EnhanceShowSkeletonJsHandler extends OpenSchemeJsHandler {
    @Override
    public void exec() {
        WebPageController oc = JsActivityHelper.getActivityOf(this);
        if (oc == null) {
            jsCallbackError(1009, "call exception");
            return;
        }

        oc.loadUrl(jsBean().argsJson.optString("url"));
    }
}
