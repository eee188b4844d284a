/*
 * Handles the transition-complete bridge call. It passes the "dr" count and the "useAnimation"
 * flag from the call arguments, with the page controller, to AsyncCommandRunner.invokeDelayed,
 * then reports success or error 1004 to JavaScript. A missing controller gives error 1009.
 */
package com.sankuai.ehcore.bridge.knb;

import android.os.Handler;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import unnamed.AsyncCommandRunner;
import unnamed.JsActivityHelper;
import unnamed.WebPageController;

/**
 * 转场完成 Bridge 接口实现
 */
public class EnhanceTransCompleteJsHandler extends BaseJsHandler {
    private Handler mHandler = new Handler();

    @Override
    public void exec() {
        try {
            WebPageController oc = JsActivityHelper.getActivityOf(this);
            if (oc == null) {
                jsCallbackError(1009, "call exception");
                return;
            }

            // optInt yields 0 when "dr" is absent, and useAnimation defaults to true. Exceptions
            // thrown while building or registering this call share the callback's 1004 code.
            AsyncCommandRunner.invokeDelayed(oc, jsBean().argsJson.optInt("dr"), jsBean().argsJson.optBoolean("useAnimation", true), new AsyncCommandRunner.Callback2<Void>() {
                @Override
                public void onSuccess(Void ret) {
                    jsCallback();
                }

                @Override
                public void exception() {
                    jsCallbackError(1004, "trans exception");
                }
            });
        } catch (Exception e) {
            jsCallbackError(1004, "trans exception");
        }
    }
}
