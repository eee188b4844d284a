// Stand-in for the KNB/Titans web container's BaseJsHandler (not served here): the base of the app's
// bridge handlers. A handler is made for one call, bound to its page and call record, run by exec(),
// and answers the page through the jsCallback methods (delivered to window.KNBBridgeCallback(callbackId,
// result) in the page).
package com.dianping.titans.js.jshandler;

import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of a bridge method's handler.
 */
public abstract class BaseJsHandler implements JsHandler {
    protected JsBean mJsBean;
    protected JsHost mJsHost;

    /**
     * Binds the handler to its page and call, then runs exec().
     */
    public void run(JsHost host, JsBean bean) {
        this.mJsHost = host;
        this.mJsBean = bean;
        if (host != null) {
            host.attach(this);
        }
        exec();
    }

    @Override
    public abstract void exec();

    /** Returns the method name this handler serves; null when the registration names it. */
    public String getSignature() {
        return null;
    }

    @Override
    public JsHost jsHost() {
        return mJsHost;
    }

    @Override
    public JsBean jsBean() {
        return mJsBean;
    }

    /**
     * The privacy scene token that the call carries ("sceneToken" among its arguments), with which the handler
     * asks for a permission; null when the call has none.
     */
    public String getSceneToken() {
        JSONObject args = mJsBean == null ? null : mJsBean.argsJson;
        if (args == null && mJsBean != null && mJsBean.args != null) {
            try {
                args = new JSONObject(mJsBean.args);
            } catch (JSONException e) {
                return null;
            }
        }
        return args == null ? null : args.optString("sceneToken", null);
    }

    /** Receives each activity result of the page that ran the handler. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Called when the page that ran the handler is destroyed; releases what the handler holds. */
    public void onDestroy() {
    }

    /** Answers the call with success and no data. */
    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    /** Answers the call with success and the given JSON text (an object, or any JSON value as data). */
    public void jsCallback(String json) {
        try {
            jsCallback(new JSONObject(json));
        } catch (JSONException e) {
            JSONObject result = new JSONObject();
            put(result, "data", json);
            jsCallback(result);
        }
    }

    /** Answers the call with success and the given result; status "success" is added. */
    public void jsCallback(JSONObject result) {
        if (!result.has("status")) {
            put(result, "status", "success");
        }
        send(result);
    }

    /** Answers the call with a failure code and message. */
    public void jsCallbackError(int code, String message) {
        JSONObject result = new JSONObject();
        put(result, "status", "fail");
        put(result, "errorCode", code);
        put(result, "errorMsg", message);
        send(result);
    }

    /** Answers the call with the error's code and message. */
    public void jsCallbackError(KNBJsErrorInfo error) {
        jsCallbackError(error.code, error.message);
    }

    /** Answers the call with a failure message (code -1). */
    public void jsCallbackErrorMsg(String message) {
        jsCallbackError(-1, message);
    }

    private void send(JSONObject result) {
        if (mJsHost == null || mJsBean == null || mJsBean.callbackId == null) {
            return;
        }
        mJsHost.evaluate("window.KNBBridgeCallback&&window.KNBBridgeCallback("
                + JSONObject.quote(mJsBean.callbackId) + "," + result + ")");
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // keys are never null
        }
    }
}
