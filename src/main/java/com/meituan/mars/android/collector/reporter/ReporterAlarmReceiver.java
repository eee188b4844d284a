/*
 * Handles a broadcast by moving the work onto the handler from LocationCollector.getHandler(), and
 * drops the broadcast when that handler is null. On that handler it checks the intent action
 * against ACTION_TIMEOUT and gets the application context. It then calls
 * LocationCollector.reportCollectResult() followed by CollectReporter.report.
 */
package com.meituan.mars.android.collector.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.CollectReporter;
import unnamed.LocationCollector;

public class ReporterAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_TIMEOUT = "com.meituan.mars.android.collector.reporter";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Handler handler = LocationCollector.getHandler();
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // A null intent counts as a non-matching action, so it is ignored instead of
                // throwing.
                if (!ACTION_TIMEOUT.equals(intent != null ? intent.getAction() : null)) {
                    return;
                }
                Context appContext = null;
                try {
                    // A failure here is logged and then handled like a null result, so reporting
                    // runs only when an application context is available.
                    appContext = context.getApplicationContext();
                } catch (Throwable e) {
                    LogUtils.log(getClass(), e);
                }
                if (appContext == null) {
                    return;
                }
                LogUtils.d(getClass().getSimpleName() + " received");
                LocationCollector.reportCollectResult();
                CollectReporter.report(appContext);
            }
        });
    }
}
