/*
 * Counts down whole seconds on the handler's looper by posting one delayed message per second and
 * reporting each step to a CountDownCallback. start resets the count to the total and posts the
 * first tick. Each tick decrements, then either calls onTick and reposts, or at zero sets finished
 * and calls onFinish.
 */
package com.meituan.epassport.base.extra;

import android.os.Handler;
import android.os.Message;

public class CountDownHandler extends Handler {

    public interface CountDownCallback {

        void onStart(long totalSeconds);

        void onTick(long remainsWithSeconds);

        void onFinish();
    }

    private long totalSeconds;

    private final long intervalMillis;

    private CountDownCallback callback;

    private boolean finished = true;

    private long remains = 60;

    public CountDownHandler(CountDownCallback callback) {
        this.callback = callback;
        this.intervalMillis = 1000;
        this.remains = this.totalSeconds = 60;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: with the total of 60, onStart(60) is followed by onTick(59) down to onTick(1),
        // and the sixtieth message calls onFinish instead.
        if (msg.what == 12306) {
            remains -= 1;
            if (remains <= 0) {
                finished = true;
                callback.onFinish();
            } else {
                callback.onTick(remains);
                scheduleTick();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void start() {
        finished = false;
        remains = totalSeconds;
        callback.onStart(remains);
        scheduleTick();
    }

    public void scheduleTick() {
        sendEmptyMessageDelayed(12306, intervalMillis);
    }
}
