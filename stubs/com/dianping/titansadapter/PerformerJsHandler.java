// Stand-in for the KNB web container adapter's handler of the built-in bridge methods (the adapter is not in
// this build): one call of a method named in AbstractJSBPerformer.METHODS, handed to the performer the app
// registered with KNBWebManager.setJSBPerformer, with the parameters read from the call's arguments; the
// performer's answer goes back to the page as JSON.
package com.dianping.titansadapter;

import android.content.Context;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.sankuai.meituan.android.knb.KNBWebManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResult2;
import unnamed.JsonParam;
import unnamed.PaymentParams;

/**
 * Runs one built-in bridge method on the registered performer.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PerformerJsHandler extends BaseJsHandler implements IJSHandlerDelegate<Object> {

    @Override
    public void exec() {
        AbstractJSBPerformer performer = KNBWebManager.getJSBPerformer();
        if (performer == null) {
            jsCallbackErrorMsg("no performer for " + mJsBean.method);
            return;
        }
        JSONObject args = mJsBean.argsJson;
        IJSHandlerDelegate delegate = this;
        switch (mJsBean.method) {
            case "bind":
                performer.bind(params(new AbstractJSBPerformer.BindParams(), args), delegate);
                break;
            case "getUserInfo":
                performer.getUserInfo(delegate);
                break;
            case "login":
                performer.login(delegate);
                break;
            case "logout":
                performer.logout(delegate);
                break;
            case "uploadPhoto":
                performer.uploadPhoto(params(new AbstractJSBPerformer.UploadPhotoParams(), args), delegate);
                break;
            case "getCityInfo":
                performer.getCityInfo(delegate);
                break;
            case "getLocation":
                performer.getLocation(args, delegate);
                break;
            case "pay":
                performer.pay(params(new PaymentParams(), args), delegate);
                break;
            case "getFingerprint":
                performer.getFingerprint(params(new AbstractJSBPerformer.FingerprintParams(), args), delegate);
                break;
            case "share":
                performer.share(params(new AbstractJSBPerformer.ShareParams(), args), delegate);
                break;
            case "shareImage":
                performer.shareImage(args, delegate);
                break;
            default:
                jsCallbackErrorMsg("no handler for " + mJsBean.method);
                break;
        }
    }

    private static <P extends JsonParam> P params(P params, JSONObject args) {
        params.initParamWithJSON(args);
        return params;
    }

    @Override
    public JsHost getJsHost() {
        return mJsHost;
    }

    @Override
    public Context getContext() {
        return mJsHost == null ? null : mJsHost.getContext();
    }

    @Override
    public void successCallback(Object result) {
        jsCallback(toJson(result));
    }

    @Override
    public void failCallback(Object result) {
        JSONObject json = toJson(result);
        if (!json.has("status") || json.isNull("status")) {
            try {
                json.put("status", "fail");
            } catch (JSONException ignored) {
                // the key is not null
            }
        }
        jsCallback(json);
    }

    private static JSONObject toJson(Object result) {
        if (result == null) {
            return new JSONObject();
        }
        if (result instanceof JsBridgeResult) {
            return ((JsBridgeResult) result).toJSONObject();
        }
        if (result instanceof BaseResult2) {
            return ((BaseResult2) result).writeToJSON();
        }
        try {
            return new JSONObject(new Gson().toJson(result));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
