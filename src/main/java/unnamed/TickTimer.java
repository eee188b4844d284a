package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down from a number of seconds on the main thread: onTick gets the seconds left at start
 * and after each interval, onFinish follows when none are left. cancel stops it; the callback may
 * be replaced or cleared at any time.
 */
public class TickTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TickCallback tickCallback;
    private long left;
    private boolean canceled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (canceled) {
                return;
            }
            TickCallback callback = tickCallback;
            if (left <= 0) {
                canceled = true;
                if (callback != null) {
                    callback.onFinish();
                }
                return;
            }
            if (callback != null) {
                callback.onTick(left);
            }
            left--;
            handler.postDelayed(this, interval);
        }
    };

    public TickTimer(long seconds, long interval, TickCallback tickCallback) {
        this.left = seconds;
        this.interval = interval;
        this.tickCallback = tickCallback;
    }

    public void setTickCallback(TickCallback tickCallback) {
        this.tickCallback = tickCallback;
    }

    public void start() {
        canceled = false;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void cancel() {
        canceled = true;
        handler.removeCallbacks(tick);
    }

    public interface TickCallback {
        void onTick(long secondsLeft);

        void onFinish();
    }
}
