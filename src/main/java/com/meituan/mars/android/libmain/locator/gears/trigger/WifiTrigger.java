/*
 * Drives periodic Wi-Fi scans and turns the resulting broadcasts into locator triggers. A
 * DelayedTimer, whose delay is WifiInfoProvider's scan interval, calls startScan. The receiver
 * reacts to SCAN_RESULTS_AVAILABLE_ACTION by calling updateWifiAge and then onTrigger; for
 * WIFI_STATE_CHANGED_ACTION it calls onTrigger alone. onStart registers the receiver and starts
 * the timer, and onStop undoes both in the same order.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.locator.gears.trigger.TriggerManager.TriggerCallback;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.ConfigHolder7;
import unnamed.DelayedTimer;
import unnamed.Trigger;

class WifiTrigger implements Trigger {

    private WifiInfoProvider wifiInfoProvider;
    private Context context;
    private DelayedTimer timer;
    private TriggerCallback listener;
    private IntentFilter filter;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Handling is posted to ConfigHolder7, so updateWifiAge and onTrigger run on that
            // queue instead of in onReceive.
            ConfigHolder7.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // A null intent or empty action is logged and dropped without triggering.
                    if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                        LogUtils.d("GearsLocator" + "intent or its action is null");
                        return;
                    }

                    // Any other action is logged and dropped; only the two registered actions go
                    // on to trigger.
                    if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()) &&
                            !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                        LogUtils.d("GearsLocator" + "action content is :" + intent.getAction());
                        return;
                    }
                    if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                        LogUtils.d("GearsLocator" + " wifi scan result available new");
                        wifiInfoProvider.updateWifiAge();
                    } else  {
                        LogUtils.d("GearsLocator" + " wifi state change");
                    }

                    listener.onTrigger();
                }
            });

        }
    };

    WifiTrigger(Context context, TriggerCallback triggerCallback) {
        this.context = context;
        wifiInfoProvider = WifiInfoProvider.getInstance(context);
        listener = triggerCallback;
        // The interval is read once here, so later changes to the provider's scan interval do not
        // reach this timer.
        long scanInterval = WifiInfoProvider.getInstance(context).getScanInterval();
        timer = new DelayedTimer().setDelay(scanInterval).setTask(new Runnable() {
            @Override
            public void run() {
                wifiInfoProvider.startScan();
            }
        });
        filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    @Override
    public void onStart() {
        try {
            // The broadcastPermission argument limits delivery to senders that hold
            // ACCESS_WIFI_STATE. The null handler makes onReceive run on the main thread.
            context.registerReceiver(receiver, filter, "android.permission.ACCESS_WIFI_STATE",
                    null);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        // startNow runs after the try block, so a failed registration does not stop the scan
        // timer.
        timer.startNow();
    }

    @Override
    public void onStop() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        timer.cancel();
    }

}
