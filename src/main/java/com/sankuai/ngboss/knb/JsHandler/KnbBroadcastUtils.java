/*
 * Carries app broadcasts back into the web container. The single enum instance registers a
 * receiver for the publish-for-result action. The receiver parses the broadcast's data extra as a
 * PublishForResult, and publish turns that into a JSON object sent through
 * JsHandlerFactory.publish. A ScanQRCodeResult payload is expanded into success and result keys;
 * any other payload is put in as it is. Nothing arrives until registerReceiver has been called
 * with a context.
 */
package com.sankuai.ngboss.knb.JsHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.JsHandlerFactory;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public enum KnbBroadcastUtils {

    INSTANCE;
    /**
     * Actions the filter subscribes to; onReceive acts only on the publish-for-result action, so a
     * new entry here also needs handling there.
     */
    private static String[] actions = {TitansXReceiver.ACTION_PUBLISH_FOR_RESULT};

    private final String tag = "KnbBroadcastUtils";
    private TitansXReceiver receiver;

    public void registerReceiver(Context context) {
        Log.i(tag, "registerReceiver TitansXReceiver");
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        // The receiver is created on the first call and the same object is reused for every later
        // registration.
        if (receiver == null) {
            receiver = new TitansXReceiver();
        }
        // From API 33 the receiver is registered as not exported, so other apps' broadcasts do not
        // reach it; earlier versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    private class TitansXReceiver extends BroadcastReceiver {

        public static final String ACTION_PUBLISH_FOR_RESULT = "erpboss:publishForResult";

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                String data = intent.getStringExtra("data");
                // 利用publish方法，将结果返回给客户端
                Log.i(tag, "TitansXReceiver " + action + "-> data : " + data);
                // Broadcasts with another action or no data extra are ignored. Any exception from
                // parsing or publishing is only logged, so a bad payload does not escape
                // onReceive.
                if (TextUtils.equals(action, ACTION_PUBLISH_FOR_RESULT) && data != null) {
                    PublishForResult publishForResult = new Gson().fromJson(data, PublishForResult.class);
                    KnbBroadcastUtils.publish(publishForResult);
                }
            } catch (Exception e) {
                Log.e(tag, "TitansXReceiver error", e);
            }
        }
    }

    /**
     * Produces {"action":…, "data":…, "status":"action"}, with status being that literal string.
     * JSONObject.put with a null value removes the key, so null data leaves data out entirely. A
     * JSONException is printed and nothing is published.
     */
    public static void publish(PublishForResult result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", result.action);
            if (result.data != null) {
                // A scan result becomes a nested object with exactly the keys success and result.
                if (result.data instanceof ScanQRCodeResult) {
                    JSONObject scanJson = new JSONObject();
                    scanJson.put("success", ((ScanQRCodeResult) result.data).success);
                    scanJson.put("result", ((ScanQRCodeResult) result.data).result);
                    jsonObject.put("data", scanJson);
                } else {
                    jsonObject.put("data", result.data);
                }
            } else {
                jsonObject.put("data", result.data);
            }
            jsonObject.put("status", "action");
            JsHandlerFactory.publish(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
