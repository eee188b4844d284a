/*
 * Keeps one pending wake-up alarm that broadcasts an update action to the app's own package.
 * updateAlarm first cancels any alarm stored by an earlier call. Then, only when enable_report is
 * true in the config preferences, it schedules a single alarm interval milliseconds from now on
 * the elapsed-realtime clock. Because AlarmManager.set fires once, each later alarm needs another
 * updateAlarm call.
 */
package com.meituan.mars.android.libmain.updater;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.utils.LogUtils;

public class UpdateAlarmScheduler {
    private static final String TAG = "f";

    /**
     * Kept so the next call can cancel the alarm this class scheduled; it is static and only
     * touched inside the synchronized method.
     */
    private static PendingIntent pendingIntent = null;

    static synchronized void updateAlarm(final Context context) {
        if (context == null) {
            LogUtils.d(TAG + " updateAlarm context null");
            return;
        }

        SharedPreferences sharedPreferences = ConfigCenter.getConfigPreferences(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The cancel comes before the config checks, so turning enable_report off, or missing
        // preferences, still removes an alarm that is already scheduled.
        if (pendingIntent != null && alarmManager != null) {
            try {
                alarmManager.cancel(pendingIntent);
            } catch (Throwable e) {
                LogUtils.log(UpdateAlarmScheduler.class, e);
            }
        }

        if (sharedPreferences == null) {
            LogUtils.d(TAG + " updateAlarm sharedPreferences null");
            return;
        } else if (!sharedPreferences.getBoolean("enable_report", false)) {
            LogUtils.d(TAG + " updateAlarm sharedPreferences sharedPreferences.getBoolean(ConfigCenter.ENABLE_REPORT, false) " + sharedPreferences.getBoolean("enable_report", false));
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();

        Intent intent = new Intent("com.meituan.android.common.locate.updater");
        intent.setPackage(context.getPackageName());
        try {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            // The default interval is 2 hours: 1000 * 60 * 60 * 2 = 7,200,000 ms, added to
            // elapsedRealtime. That clock keeps counting through deep sleep, so the wakeup alarm
            // fires at this offset.
            long nextStart = sharedPreferences.getLong("interval", 1000 * 60 * 60 * 2L) + currentTime;
            LogUtils.d(TAG + " current_time " + currentTime + " next_start " + nextStart);

            if (alarmManager != null) {
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextStart, pendingIntent);
                LogUtils.d(TAG + " alarmManager set complete!");
            } else {
                LogUtils.d(TAG + " alarmManager is null!");
            }
        } catch (Exception e) {
            LogUtils.d(TAG + " exception: " + e.getMessage());
        }

    }
}
