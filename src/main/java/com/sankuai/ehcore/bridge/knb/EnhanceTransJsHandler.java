/*
 * Handles the transition bridge call by handing the "step" argument and the page controller to
 * AsyncCommandRunner.invokeWithIndex, then reporting success or error 1003 to JavaScript. A
 * missing controller gives error 1009.
 */
package com.sankuai.ehcore.bridge.knb;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import unnamed.AsyncCommandRunner;
import unnamed.JsActivityHelper;
import unnamed.WebPageController;

/**
 * 转场 Bridge 接口实现
 */
public class EnhanceTransJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {
            WebPageController oc = JsActivityHelper.getActivityOf(this);
            if (oc == null) {
                jsCallbackError(1009, "call exception");
                return;
            }

            // A missing "step" argument becomes 0 through optInt. Exceptions thrown here are
            // reported with the same 1003 code as the callback's failure.
            AsyncCommandRunner.invokeWithIndex(oc, jsBean().argsJson.optInt("step"), new AsyncCommandRunner.Callback2<Void>() {
                @Override
                public void onSuccess(Void ret) {
                    jsCallback();
                }

                @Override
                public void exception() {
                    jsCallbackError(1003, "trans exception");
                }
            });
        } catch (Exception e) {
            jsCallbackError(1003, "trans exception");
        }
    }
}
