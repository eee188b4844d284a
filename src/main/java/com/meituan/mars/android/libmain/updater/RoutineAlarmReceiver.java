/*
 * Receives the routine update broadcast and, on ConfigHolder7's executor, re-arms the alarm,
 * reruns ConfigUpdater.init with the application context and uploads pending logs. Broadcasts with
 * a null context, a missing intent, a different action or no application context are logged and
 * dropped.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.ConfigHolder7;

public class RoutineAlarmReceiver extends BroadcastReceiver {
    /**
     * ConfigUpdater passes this same string to ReceiverRegistrar.registerActionReceiver, and the
     * check below accepts only broadcasts carrying it.
     */
    static final String ACTION_TIMEOUT = "com.meituan.android.common.locate.updater";

    private static final String TAG = RoutineAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtils.d(TAG + " broadcast received");
        // onReceive returns right away; handling runs later on the executor, which is why context
        // and intent are captured as final.
        ConfigHolder7.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    LogUtils.d(TAG + " onReceivedContext is null");
                    return;
                }
                String action = null;
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    LogUtils.d(TAG + " intent is null");
                }

                if (!ACTION_TIMEOUT.equals(action)) {
                    LogUtils.d(TAG + " action is not right");
                    return;
                }

                Context applicationContext = null;
                try {
                    applicationContext = context.getApplicationContext();
                } catch (Throwable throwable) {
                    LogUtils.log(getClass(), throwable);
                }

                if (applicationContext == null) {
                    LogUtils.d(TAG + " applicationContext is null");
                    return;
                }

                // Re-arming comes before init; init itself skips the fetch when the three-hour
                // window in shouldRequestConfig has not passed.
                UpdateAlarmScheduler.updateAlarm(applicationContext);
                ConfigUpdater.getInstance().init(applicationContext);
                Alog.uploadLogsNow();
                LogUtils.d(TAG + " action received and update alarm");
            }
        });
    }

}
