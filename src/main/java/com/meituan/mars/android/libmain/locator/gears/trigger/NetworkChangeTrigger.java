/*
 * Watches connectivity broadcasts and fires TriggerCallback.onTrigger when a Wi-Fi or mobile
 * network becomes connected and available. onStart registers the receiver with a filter for three
 * actions, and onStop unregisters it. The receiver posts each broadcast to ConfigHolder7 and
 * examines it there. Only CONNECTIVITY_ACTION intents are acted on; the two Wi-Fi actions reach
 * the receiver but fail the check.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.meituan.mars.android.libmain.locator.gears.trigger.TriggerManager.TriggerCallback;
import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.ConfigHolder7;
import unnamed.Trigger;

public class NetworkChangeTrigger implements Trigger {

    /**
     * Filled once in the constructor and reused on every registerReceiver call.
     */
    private IntentFilter filter = new IntentFilter();
    private TriggerCallback listener;
    private Context context;
    private BroadcastReceiver receiver;

    NetworkChangeTrigger(Context context, TriggerCallback triggerCallback) {
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        listener = triggerCallback;
        receiver = new NetworkConnectChangedReceiver();
        this.context = context;
    }

    @Override
    public void onStart() {
        try {
            context.registerReceiver(receiver, filter);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    @Override
    public void onStop() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example after a failed onStart or a second onStop. The exception is
            // logged and ignored.
            context.unregisterReceiver(receiver);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    private class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The check and the callback are posted to ConfigHolder7, so onTrigger runs on that
            // queue and not inside onReceive.
            ConfigHolder7.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        // All four conditions must hold. For example, a CONNECTED Ethernet network
                        // or a DISCONNECTED Wi-Fi network does not fire.
                        if (networkInfo != null &&
                                NetworkInfo.State.CONNECTED == networkInfo.getState() &&
                                networkInfo.isAvailable() &&
                                (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                            listener.onTrigger();
                        }
                    }
                }
            });
        }
    }

}
