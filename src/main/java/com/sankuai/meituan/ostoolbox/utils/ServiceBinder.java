/*
 * Wraps Context.bindService with up to three timed attempts and reports the outcome through a
 * callback. Also wraps unbindService so that its failures are only logged. The retry loop runs on
 * a java.util.Timer thread, so the callback fires on that thread, not the caller's.
 */
package com.sankuai.meituan.ostoolbox.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.sankuai.hardware.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceBinder {
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    public static void bindWithRetry(final Context context, final Intent intent, final ServiceConnection serviceConnection, final ResultCallback<Boolean> resultCallback) {
        final Timer timer = new Timer();
        final AtomicInteger atomicInteger = new AtomicInteger(0);
        // 重试间隔
        long interval = 100L; // 100ms
        // The first attempt runs at once and later ones every 100 ms. A thrown exception counts as
        // a failed attempt.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Throwable e) {
                    Logger.error("bindService fail!\n" + Log.getStackTraceString(e));
                }
                int currentCount = atomicInteger.incrementAndGet();
                // Stops after the first success or the third attempt. For example, fail, fail,
                // fail calls onResult(false) about 200 ms after the call. Cancelling the timer
                // also ends its thread.
                if (result ||  currentCount >= 3) {
                    timer.cancel();
                    if (resultCallback != null) {
                        resultCallback.onResult(result);
                    }
                }
            }
        }, 0, interval);
    }

    /**
     * Exceptions, such as the one for a connection that isn't bound, are logged instead of thrown.
     */
    public static void unbindQuietly(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (Throwable e) {
            Logger.error("unbindService fail!\n" + Log.getStackTraceString(e));
        }
    }
}
