/*
 * Serves the mini-program API "klOpenLink", which opens a URL by firing an ACTION_VIEW intent,
 * either plainly or for a result. When a result is requested, URLs whose path appears in the
 * shared allowedPaths list are refused with fail. Results that come back from a started activity
 * reach onActivityResult, whose intent extras are turned into JSON (each value goes through Gson
 * and then JSONTokener) and sent to the same callback. Missing params and thrown errors are
 * reported through fail and logged.
 */
package com.sankuai.ngboss.app.mmp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.sankuai.ngboss.app.mmp.model.OpenParams;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.ApiFunctionSupplier;
import unnamed.CollectionUtils5;
import unnamed.TimeoutConfig;

/**
 * 处理原生页面跳转url跳转
 */
public final class KLOpenLinkBridge implements ApiFunctionSupplier<KLOpenLinkBridge.OpenLinkFunction> {

    @NotNull
    public static final KLOpenLinkBridge.KLOpenLinkBridgeNames nameHolder = new KLOpenLinkBridge.KLOpenLinkBridgeNames();
    @NotNull
    private static final String apiName = "klOpenLink";
    @NotNull

    private static final List<String> allowedPaths = new ArrayList<String>();

    /**
     * Each construction appends the five paths again, so after several instances the shared list
     * holds repeats. contains still gives the same answer.
     */
    public KLOpenLinkBridge() {
        allowedPaths.add("/mall/page/home/mainTab");
        allowedPaths.add("/mall/page/home/categoryTab");
        allowedPaths.add("/mall/page/home/shopTab");
        allowedPaths.add("/mall/page/home/orderListTab");
        allowedPaths.add("/mall/page/home/profileTab");
    }

    public static final String getApiName() {
        return KLOpenLinkBridge.apiName;
    }

    /**
     * Returns the live shared list as a raw List, not a copy.
     */
    public static final List getAllowedPaths() {
        return KLOpenLinkBridge.allowedPaths;
    }

    @Override
    @NotNull
    public KLOpenLinkBridge.OpenLinkFunction get() {
        return new KLOpenLinkBridge.OpenLinkFunction();
    }


    public static final class KLOpenLinkBridgeNames {
        private KLOpenLinkBridgeNames() {
        }

        @NotNull
        public final String getName() {
            return KLOpenLinkBridge.getApiName();
        }
    }

    /**
     * 用来跳转页面，需要时返回跳转结果
     */
    public static final class OpenLinkFunction extends ApiFunction<OpenParams, JSONObject> {
        @NotNull
        private final Gson gson = new Gson();
        @Nullable
        private final String logTag = "OpenLinkFunction";

        /**
         * Skips null values. Each other value is serialized by Gson to JSON text and parsed back
         * with nextValue into a JSONObject, JSONArray, String, Number or Boolean. For example,
         * extras {id=5, name="x"} become {"id":5,"name":"x"}. A failure stops the loop, is logged,
         * and returns whatever entries were already converted.
         */
        private final JSONObject bundleToJson(Bundle bundle) {
            JSONObject result = new JSONObject();

            try {
                for (String s : bundle.keySet()) {
                    Object value = bundle.get(s);
                    if (value != null) {
                        String jsonText = gson.toJson(value);
                        Object valueJson = new JSONTokener(jsonText).nextValue();
                        result.put(s, valueJson);
                    }
                }
            } catch (Throwable e) {
                ELog.error(logTag, "MMP=>klOpenLink parseToJSONObject error", e);
            }

            return result;
        }

        @Override
        protected void handle(@Nullable String apiName, @Nullable OpenParams openParams, @Nullable IApiCallback iApiCallback) {

            try {
                if (openParams != null) {
                    // Android's Uri.parse throws on a null url; that throw is caught below and
                    // reported through fail.
                    Uri uri = Uri.parse(openParams.getUrl());
                    //页面地址白名单判断
                    if (CollectionUtils5.contains(getAllowedPaths(), uri != null ? uri.getPath() : null) &&
                            openParams.getNeedResult() != null && openParams.getNeedResult()
                    ) {
                        ELog.error(logTag, "MMP=>klOpenLink {0} is not support return result url = " + openParams.getUrl());
                        ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klOpenLink Current url is not support return result", iApiCallback);
                    } else {
                        // ACTION_VIEW leaves it to the system to pick whichever activity handles
                        // the URI.
                        Intent intent = new Intent("android.intent.action.VIEW", uri);

                        //返回结果
                        if (openParams.getNeedResult() != null && openParams.getNeedResult()) {
                            // The answer is sent later from onActivityResult rather than here.
                            startActivityForResult(intent, iApiCallback);
                        } else {
                            startActivity(intent, iApiCallback);
                        }
                    }

                } else {
                    ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klOpenLink params is null", iApiCallback);
                    ELog.error(logTag, "MMP=>klOpenLink params is null");
                }
            } catch (Throwable e) {
                ELog.error(logTag, "MMP=>klOpenLink error", e);
                ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klOpenLink error:" + e, iApiCallback);
            }
        }

        @Override
        public void onActivityResult(int requestCode, @Nullable Intent data, @Nullable IApiCallback callback) {
            // The base class is called first, and then the callback is answered with the converted
            // extras; a missing intent or missing extras both give an empty object.
            super.onActivityResult(requestCode, data, callback);
            try {
                // The value logged is the request code, even though the text is labelled
                // resultCode.
                ELog.wtf(logTag, "MMP=>klOpenLink onActivityResult resultCode:=" + requestCode);
                if (data != null) {
                    JSONObject result;
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        JSONObject converted = bundleToJson(extras);
                        result = converted;
                    } else {
                        result = new JSONObject();
                    }

                    success(result, callback);
                } else {
                    success(new JSONObject(), callback);
                }
            } catch (Throwable e) {
                ELog.error(logTag, "MMP=>klOpenLink onActivityResult error", e);
                ApiFunction.fail(TimeoutConfig.INSTANCE.getTimeout(), "klOpenLink error:" + e, callback);
            }
        }
    }
}
