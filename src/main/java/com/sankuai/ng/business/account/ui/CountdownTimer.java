package com.sankuai.ng.business.account.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Counts down from 60 in one-second steps on the looper of the thread that created it. onTick
 * reports 59 down to 1, then onComplete fires 60 seconds after start. The listener must be
 * non-null.
 */
public class CountdownTimer extends Handler {
    /**
     * Only messages with this code are handled; others are ignored.
     */
    private static final int MSG = 12306;
    private final long totalSeconds;
    private final long intervalMillis;

    private CountdownListener listener;

    private long remainingSeconds;
    /**
     * True before start and after completion, false while counting. isRunning returns this flag as
     * is.
     */
    private boolean running;

    public CountdownTimer(CountdownListener listener) {
        this.listener = listener;
        this.intervalMillis = 1000;
        this.running = true;
        this.totalSeconds = 60;
        this.remainingSeconds = totalSeconds;
    }

    public void start() {
        running = false;
        // Resets to 60 on each call, drops a tick still pending from an earlier run, and reports
        // 60 through onStart. The first tick follows one interval later.
        removeMessages(MSG);
        remainingSeconds = totalSeconds;
        listener.onStart(remainingSeconds);
        scheduleTick();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG) {
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                running = true;
                listener.onComplete();
            } else {
                listener.onTick(remainingSeconds);
                scheduleTick();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void scheduleTick() {
        sendEmptyMessageDelayed(MSG, intervalMillis);
    }


    public interface CountdownListener {
        //{@code secondsRemaining} 剩余时间
        void onStart(long secondsRemaining);
        //{@code secondsRemaining} 剩余时间
        void onTick(long secondsRemaining);
        //倒计时结束
        void onComplete();
    }
}
