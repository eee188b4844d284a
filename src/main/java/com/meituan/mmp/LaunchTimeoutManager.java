/*
 * Tracks a 20-second launch deadline per Context. startTimer posts a delayed task on a Handler,
 * and cancelTimer or stopTimer removes it. If the task fires first, a timeout is reported through
 * the sniffer with the id the timer was created with. Timers are keyed only by Context, so the
 * mmpUid passed to cancel and stop is checked for emptiness but not matched against anything.
 */
package com.meituan.mmp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.mmp.main.MMPEnvHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理小程序启动的计时，以mmp的context为key。
 * 如果在预期的时间内没有结果，那么就记录一条上报。
 * 启动结束后，需要调用 cancelTimer 或 stopTimer。
 */

public class LaunchTimeoutManager {

    private static LaunchTimeoutManager instance = null;
    /**
     * One timer per Context; starting again for the same Context cancels and replaces the earlier
     * timer.
     */
    private Map<Context, LaunchTimer> timers = new ConcurrentHashMap<>();

    public synchronized static LaunchTimeoutManager getInstance() {
        if (instance == null) {
            instance = new LaunchTimeoutManager();
        }
        return instance;
    }

    public void startTimer(Context context, String mmpUid) {
        if (context == null || TextUtils.isEmpty(mmpUid)) {
            return;
        }
        LaunchTimer timer = new LaunchTimer(mmpUid);
        LaunchTimer old = timers.put(context, timer);
        if (old != null) {
            old.cancel();
        }
        timer.start();
    }

    public void cancelTimer(Context context, String mmpUid) {
        if (context == null || TextUtils.isEmpty(mmpUid)) {
            return;
        }
        LaunchTimer timer = timers.remove(context);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void stopTimer(Context context, String mmpUid) {
        if (context == null || TextUtils.isEmpty(mmpUid)) {
            return;
        }
        LaunchTimer timer = timers.remove(context);
        if (timer != null) {
            timer.pause();
        }
    }

    public static class LaunchTimer {
        /**
         * The no-argument Handler constructor binds to the Looper of the thread building the
         * timer, which must have one, and onTimeout runs on that thread.
         */
        Handler handler = new Handler();
        boolean cancelled;
        String mmpId;

        Runnable timeoutTask;

        public LaunchTimer(String mmpId) {
            this.mmpId = mmpId;
            cancelled = false;

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    onTimeout();
                }
            };
        }

        void start() {
            cancelled = false;
            // 20 * 1000 ms, so the report fires 20 s after start unless the task is removed first.
            handler.postDelayed(timeoutTask, 20 * 1000);
        }

        void pause() {
            cancelled = true;
            handler.removeCallbacks(timeoutTask);
        }

        void cancel() {
            cancelled = true;
            handler.removeCallbacks(timeoutTask);
        }

        void onTimeout() {
            // The flag stops the report if the task still runs after pause or cancel has been
            // called.
            if (cancelled) {
                return;
            }
            try {
                MMPEnvHelper.getSniffer().report("MMPLaunchTimeout", mmpId, "default", "mmp launch timeout : " + mmpId, "");
            } catch (Error e) {
            }
        }
    }
}
