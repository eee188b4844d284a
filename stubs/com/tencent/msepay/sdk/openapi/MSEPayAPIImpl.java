// Stand-in for the MSE pay SDK's MSEPayAPIImpl (Tencent, not public, not served here): opens the
// SDK's payment page (the in-tree WebViewActivity) for a pay URL and keeps the caller's callback
// until the page reports back under its id.
package com.tencent.msepay.sdk.openapi;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MSEPayAPIImpl {

    /**
     * The WeChat app id of the last started payment; the WeChat callback page reads it.
     */
    public static String appId;

    private static final Map<String, MSEPayCallback> CALLBACKS = new ConcurrentHashMap<>();

    private final Activity activity;
    private final String payAppId;

    MSEPayAPIImpl(Activity activity, String appId) {
        this.activity = activity;
        this.payAppId = appId;
    }

    /**
     * Opens the payment page for payUrl; callback gets the result the page reports.
     */
    public void start(String payUrl, MSEPayCallback callback) {
        appId = payAppId;
        String callbackId = UUID.randomUUID().toString();
        if (callback != null) {
            CALLBACKS.put(callbackId, callback);
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.tencent.msepay.sdk.activity.WebViewActivity");
        intent.putExtra("appId", payAppId);
        intent.putExtra("url", payUrl);
        intent.putExtra("callbackId", callbackId);
        activity.startActivity(intent);
    }

    /**
     * Hands out (and forgets) the callback registered under callbackId, or null.
     */
    public static MSEPayCallback getCallback(String callbackId) {
        return callbackId == null ? null : CALLBACKS.remove(callbackId);
    }
}
