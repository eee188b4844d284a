/*
 * Counts elapsed time upward on the main thread. start records a base timestamp and posts message
 * 1. Each handled message passes the elapsed milliseconds and an HH:MM:SS string to onTick, then
 * posts itself again so ticks land roughly one interval apart. stop sets a flag, removes the
 * pending message and calls onStop. start, stop and the handler all lock the timer object, so a
 * tick never runs halfway through start or stop. Subclasses supply onTick and onStop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import java.util.Formatter;
import java.util.Locale;

public abstract class CountUpTimer {

    private final long interval;
    private long start;
    private boolean stop = false;
    /**
     * One builder is reused by every tick, so formatTime does not allocate a new buffer each time.
     */
    private StringBuilder stringBuilder = new StringBuilder(8);

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            synchronized (CountUpTimer.this) {
                // A message already being handled when stop ran is dropped here and is not posted
                // again.
                if (stop) return;
                long time = SystemClock.elapsedRealtime() - start;
                long current = SystemClock.elapsedRealtime();
                // Whole seconds elapsed; for example, 3725400 ms gives 3725 s, shown as
                // "01:02:05".
                long next = time / 1000;
                String formatTime = formatTime(stringBuilder, next);
                onTick(time, formatTime);
                // The time spent in onTick is taken off the interval. With a 1000 ms interval and
                // a 250 ms onTick, the next tick comes 750 ms later.
                long delay = SystemClock.elapsedRealtime() - current;
                delay = interval - delay;
                while (delay < 0) delay += interval;
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    };

    public CountUpTimer(long interval) {
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished, String format);

    public abstract void onStop();

    /**
     * 格式为: 00:00:00
     */
    public static String formatTime(StringBuilder sb, long second) {
        long hour = 0;
        // Hours are not capped at 24, so 90000 s formats as "25:00:00".
        if (second >= 3600) { // 超过1小时
            hour = second / 3600;
            second -= hour * 3600;
        }
        long minute = 0;
        if (second >= 60) {
            minute = second / 60;
            second -= minute * 60;
        }
        // When a builder is passed in, it is cleared and reused; otherwise a fresh one is made.
        if (sb == null) sb = new StringBuilder(8);
        else sb.setLength(0);
        return new Formatter(sb, Locale.getDefault())
                .format("%1$02d:%2$02d:%3$02d", hour, minute, second)
                .toString();
    }

    public final synchronized void stop() {
        stop = true;
        handler.removeMessages(1);
        onStop();
    }

    public final synchronized CountUpTimer start() {
        stop = false;
        // The base timestamp is reset, so each start counts from zero again.
        start = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

}
