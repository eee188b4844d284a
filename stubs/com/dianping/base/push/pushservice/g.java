// Stand-in for the push-service SDK's entry point (com.dianping.base.push.pushservice, not served
// here). No push server is reached: starting issues a device token kept in the app's preferences
// and announces it to the app's receiver; deliver() hands a pass-through message to that receiver,
// as the SDK does when a message arrives.
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class g {

    /** Broadcast action telling the app that its push token changed. */
    public static final String ACTION_TOKEN = "com.dianping.dpmtpush.RECEIVE_TOKEN";
    /** Broadcast action handing the app a pass-through message (extra "message"). */
    public static final String ACTION_MESSAGE = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    /** Push host the service connects to; the app may set it before starting. */
    public static String a_4;

    private static h config;
    private static String appName;
    private static String appVersion;

    /**
     * Keeps the app's settings, name and version for the service.
     */
    public static void a(Context context, h pushConfig, String name, String version) {
        config = pushConfig;
        appName = name;
        appVersion = version;
    }

    /**
     * Starts the push service for the given start source: issues a token when the device has none
     * and announces it to the app.
     */
    public static void a(Context context, int source) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("token", null) == null) {
            prefs.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        context.sendBroadcast(new Intent(ACTION_TOKEN).setPackage(context.getPackageName()));
    }

    /**
     * Returns the device's push token, or null before the service was started.
     */
    public static String e(Context context) {
        return prefs(context).getString("token", null);
    }

    /**
     * Unregisters the device: drops its token.
     */
    public static void a(Context context) {
        prefs(context).edit().remove("token").apply();
    }

    /**
     * Hands a pass-through message (the push payload's JSON) to the app's receiver.
     */
    public static void deliver(Context context, String message) {
        context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra("message", message));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("dppush_service", Context.MODE_PRIVATE);
    }
}
