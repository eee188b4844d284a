/*
 * Polls a PlayerController on a one-thread scheduled executor and reports playback duration and
 * progress to a listener as event 2005. Each tick runs on the executor thread, reads the player,
 * and packs milliseconds and whole seconds into a Bundle. It then posts delivery to the Handler
 * built in the constructor, so the listener is called on that handler's thread. A stopped timer
 * can be started again.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.sankuai.android.jarvis.Jarvis;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 进度定时器
 */
public class ProgressTimer {

    private ScheduledExecutorService executor;
    private TimerTask task;
    private Handler handler;
    private ResultListener5 listener;
    private PlayerController player;

    private int intervalMs;

    public ProgressTimer(PlayerController player) {
        // Handler() binds to the constructing thread's Looper, so the timer must be created on a
        // thread that has one.
        handler = new Handler();
        intervalMs = 1000;
        this.player = player;
    }

    public void start() {
        // A second start while running is ignored, and the interval used is whatever was set
        // before start.
        if (executor == null) {
            task = new ProgressTask();
            executor = Jarvis.newScheduledThreadPool("mtplayer-vod-progress-timer", 1);
            // Initial delay 0, so the first report comes right away.
            executor.scheduleAtFixedRate(task, 0, intervalMs, TimeUnit.MILLISECONDS);
        }
    }

    public void stop() {
        if (executor != null) {
            // shutdownNow interrupts a running tick; clearing the field lets the next start create
            // a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void setListener(ResultListener5 listener) {
        this.listener = listener;
    }

    public void setInterval(int intervalMs) {
        // Zero or negative values fall back to 1000 ms.
        this.intervalMs = intervalMs <= 0 ? 1000 : intervalMs;
    }

    private class ProgressTask extends TimerTask {

        @Override
        public void run() {
            final PlayerController player = ProgressTimer.this.player;
            if (player == null) {
                return;
            }
            // 构建事件参数
            final Bundle bundle = new Bundle();

            int duration = player.getDuration();
            // getState is treated as the current position in milliseconds.
            int progress = player.getState();
            final int progressInSeconds = progress / 1000;

            bundle.putInt("EVT_PLAY_DURATION_MS", duration);
            bundle.putInt("EVT_PLAY_PROGRESS_MS", progress);
            bundle.putInt("EVT_PLAYABLE_DURATION_MS", duration);

            // Integer division drops the fraction: 125900 ms becomes 125 s, and progressInSeconds
            // is truncated the same way.
            duration /= 1000;
            bundle.putInt("EVT_PLAY_DURATION", duration);
            bundle.putInt("EVT_PLAY_PROGRESS", progressInSeconds);
            bundle.putInt("EVT_PLAYABLE_DURATION", duration);

            bundle.putString("EVT_GET_MSG", "");

            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The listener is read when the post runs, so one set or cleared after the
                    // tick still takes effect.
                    ResultListener5 track = ProgressTimer.this.listener;
                    if (track != null) {
                        track.onResult(player, 2005, bundle);
                    }
                }
            });
        }
    }
}
