/*
 * Handles the show bridge call from a web page. It looks up the page controller for this handler
 * and registers a callback through AsyncCommandRunner that reports success, or error 1002, back to
 * JavaScript. It then calls onReady on the controller, and reports error 1009 if no controller is
 * found.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import unnamed.AsyncCommandRunner;
import unnamed.EhLogger;
import unnamed.JsActivityHelper;
import unnamed.WebPageController;

/**
 * Show Bridge 接口实现
 */
public class EnhanceShowJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        try {
            WebPageController oc = JsActivityHelper.getActivityOf(this);
            if (oc == null) {
                jsCallbackError(1009, "call exception");
                return;
            }

            AsyncCommandRunner.invokeSimple(oc, new AsyncCommandRunner.Callback2<Void>() {
                @Override
                public void onSuccess(Void ret) {
                    jsCallback();
                }

                @Override
                public void exception() {
                    jsCallbackError(1002, "show exception");
                }
            });

            oc.onReady();

            EhLogger.info("EH Show 调起");
        } catch (Exception e) {
            // Exceptions from the lookup, the registration or onReady use the same 1002 code as
            // the callback's failure path, so the page cannot tell them apart.
            jsCallbackError(1002, "show exception");
        }
    }
}
