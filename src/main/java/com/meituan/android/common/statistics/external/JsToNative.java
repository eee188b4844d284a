package com.meituan.android.common.statistics.external;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtil;

import org.json.JSONObject;

public class JsToNative {
    @Nullable
    public static String jsToNative(Context context, String msg) {
        if (!isValidJsMessage(msg)) {
            return null;
        }

        Uri uri = Uri.parse(msg);
        String data = uri.getQueryParameter("data");
        return new JsNativeDataHandler(context).parse(data);
    }

    public static String jsToNativeForKnbMsi(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        return new JsNativeForKnbMsiDataHandler(context).parse(msg);
    }

    private static boolean isValidJsMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return false;
        }

        Uri uri = Uri.parse(msg);
        // The path must be exactly "/", so a URI with no trailing slash or with extra path
        // segments is rejected.
        return "statistics".equals(uri.getScheme()) && "_lx".equals(uri.getHost())
                && "/".equals(uri.getPath());
    }

    private static class JsNativeForKnbMsiDataHandler extends BaseDataHandler {
        private static final int SUCCESSFUL = 200;
        private static final int FAILED = 1001;
        private static final int NO_PARAMS_FAILED = 1005;
        private static final int NO_METHOD_FAILED = 1004;

        JsNativeForKnbMsiDataHandler(Context context) {
            super(context);
        }

        @Override
        protected int getSuccessCode() {
            return SUCCESSFUL;
        }

        @Override
        protected int getFailCode() {
            return FAILED;
        }

        /**
         * Unlike the plain handler, a missing "mn" is answered with its own code instead of null,
         * and no "cb" is copied back.
         */
        String parse(String msg) {
            try {
                JSONObject json = JsonUtil.parseToJSONObject(msg, null);
                if (json == null) {
                    return createDataHandleResult(NO_PARAMS_FAILED).toString();
                }
                String op = json.optString("mn");
                if (TextUtils.isEmpty(op)) {
                    return createDataHandleResult(NO_METHOD_FAILED).toString();
                }
                String cn = getChannelName(json);
                JSONObject jsonObject = handleData(cn, op, json, true);
                if (jsonObject != null) {
                    return jsonObject.toString();
                }
            } catch (Exception e) {
            }
            return null;
        }
    }

    private static class JsNativeDataHandler extends BaseDataHandler {
        private static final int SUCCESSFUL = 0;
        private static final int FAILED = 1;

        JsNativeDataHandler(Context context) {
            super(context);
        }

        @Override
        protected int getSuccessCode() {
            return SUCCESSFUL;
        }

        @Override
        protected int getFailCode() {
            return FAILED;
        }

        String parse(String msg) {
            try {
                JSONObject json = JsonUtil.parseToJSONObject(msg, null);
                if (json == null) {
                    return createDataHandleResult(getFailCode()).toString();
                }
                String op = json.optString("mn");
                if (TextUtils.isEmpty(op)) {
                    // An empty op returns null rather than a fail result.
                    return null;
                }
                String channelName = getChannelName(json);
                JSONObject jsonObject = handleData(channelName, op, json, false);
                if (jsonObject != null) {
                    // optString gives "" when the request has no "cb".
                    jsonObject.put("cb", json.optString("cb"));
                    return jsonObject.toString();
                }
            } catch (Exception e) {
            }
            return null;
        }
    }
}
