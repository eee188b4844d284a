// Stand-in for the push-service SDK's entry point (com.dianping.base.push.pushservice, not served
// here). No push server is reached: starting issues a device token kept in the app's preferences
// and announces it to the app's receiver; deliver() hands a pass-through message to that receiver,
// as the SDK does when a message arrives. Vendor channels handed over by registerChannel are started
// once, the first whose check passes (none under Robolectric, whose maker matches no vendor).
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushService {

    /** Broadcast action telling the app that its push token changed. */
    public static final String ACTION_TOKEN = "com.dianping.dpmtpush.RECEIVE_TOKEN";
    /** Broadcast action handing the app a pass-through message (extra "message"). */
    public static final String ACTION_MESSAGE = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    /** Push host the service connects to; the app may set it before starting. */
    public static String pushHost;

    /** The service's state: 0 before init, 1 set up, 2 started. */
    public static int status;

    private static PushConfig config;
    private static String appName;
    private static String appVersion;
    private static Context appContext;
    private static final List<PushChannel> channels = new ArrayList<>();
    private static boolean channelStarted;

    /**
     * Registers a vendor channel; the service starts it when started, if it fits the device.
     */
    public static synchronized void registerChannel(PushChannel channel) {
        if (channel != null && !channels.contains(channel)) {
            channels.add(channel);
        }
    }

    /**
     * Keeps the app's settings, name and version for the service.
     */
    public static void init(Context context, PushConfig pushConfig, String name, String version) {
        appContext = context.getApplicationContext();
        config = pushConfig;
        appName = name;
        appVersion = version;
        status = 1;
    }

    /**
     * The application context the service was set up with, or null before that.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Whether push is on for this app: once the service has been set up (this stand-in has no
     * user switch to turn it off).
     */
    public static boolean isPushEnabled(Context context) {
        return status > 0;
    }

    /**
     * Starts the push service for the given start source: issues a token when the device has none
     * and announces it to the app.
     */
    public static void start(Context context, int source) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("token", null) == null) {
            prefs.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        status = 2;
        startChannel(context);
        context.sendBroadcast(new Intent(ACTION_TOKEN).setPackage(context.getPackageName()));
    }

    /**
     * Starts the first registered vendor channel that fits the device, once.
     */
    private static void startChannel(Context context) {
        PushChannel chosen = null;
        synchronized (PushService.class) {
            if (channelStarted) {
                return;
            }
            for (PushChannel channel : channels) {
                if (channel.check(context)) {
                    chosen = channel;
                    break;
                }
            }
            channelStarted = chosen != null;
        }
        if (chosen != null) {
            chosen.startPush(context);
        }
    }

    /**
     * Returns the device's push token, or null before the service was started.
     */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /**
     * Unregisters the device: drops its token.
     */
    public static void unregister(Context context) {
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
