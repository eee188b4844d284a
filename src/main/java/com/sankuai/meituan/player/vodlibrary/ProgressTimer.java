/*
 * Polls a VodPlayer for duration and position on a single-thread scheduled executor and delivers
 * them as event 2005 to a listener through a Handler. start() creates the executor only while none
 * exists, so repeated start calls don't stack tasks until stop() tears it down.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;
import android.os.Handler;

import com.sankuai.android.jarvis.Jarvis;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProgressTimer {
    private ScheduledExecutorService executor;
    private TimerTask task;

    /**
     * Bound to the looper of the thread that constructs the timer, so listener callbacks run there
     * rather than on the executor thread.
     */
    private Handler handler = new Handler();

    private PlayEventListener listener;
    private VodPlayer player;
    private int intervalMs = 1000;

    public ProgressTimer(VodPlayer player) {
        this.player = player;
    }

    public void setIntervalMs(int timeInMS) {
        // Zero or negative intervals fall back to 1000 ms. Only start() reads the value.
        if (timeInMS <= 0) {
           timeInMS = 1000;
        }
        this.intervalMs = timeInMS;
    }

    public void setListener(PlayEventListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (null == this.executor) {
            task = new ProgressTask();
            executor = Jarvis.newScheduledThreadPool("mtplayer-vod-progress-timer", 1);
            // With an initial delay of 0, the first progress event is produced immediately.
            executor.scheduleAtFixedRate(task, 0, intervalMs, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        if (null != executor) {
            // shutdownNow interrupts a running task and drops future runs. A Runnable already
            // posted to the handler can still reach the listener after stop.
            executor.shutdownNow();
            executor = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }

    private class ProgressTask extends TimerTask {
        @Override
        public void run() {
            VodPlayer player = ProgressTimer.this.player;
            if (null == player) {
                return;
            }
            final Bundle bundle = new Bundle();
            int duration = player.getDuration();
            int progress = player.getProgress();
            bundle.putInt("EVT_PLAY_DURATION_MS", duration);
            bundle.putInt("EVT_PLAY_PROGRESS_MS", progress);
            // Playable duration is reported as the full duration. The second-based keys use
            // integer division, so 65432 ms gives 65.
            bundle.putInt("EVT_PLAYABLE_DURATION_MS", duration);
            bundle.putInt("EVT_PLAY_DURATION", duration / 1000);
            bundle.putInt("EVT_PLAY_PROGRESS", progress / 1000);
            bundle.putInt("EVT_PLAYABLE_DURATION", duration / 1000);
            bundle.putString("EVT_GET_MSG", "");

            handler.post(new Runnable() {
                @Override
                public void run() {
                // The listener is read when the posted Runnable runs, so a listener set in the
                // meantime receives the event.
                PlayEventListener listener = ProgressTimer.this.listener;
                if (null != listener) {
                    listener.onPlayEvent(player, 2005, bundle);
                }
                }
            });
        }
    }
}
