/*
 * Runs a task over and over on a Handler bound to a looper. Each start method posts message 1
 * after a delay, and handleMessage runs the task and then posts the message again while running is
 * true. The running flag is shared by the start methods, cancel and the handler, and clearing it
 * is what ends the chain. The task and delay are read when each message arrives, so call setTask
 * and setDelay before starting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.mars.android.libmain.utils.LogUtils;

public class DelayedTimer {

    private boolean running;

    private long                                       delayMillis;
    private Runnable                                   task;
    private Handler                                    handler;

    /**
     * Runs the task on the given looper and reschedules it after each run.
     */
    public DelayedTimer(final Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        task.run();
                    } catch (Throwable t) {
                        LogUtils.log(getClass(), t);
                    }
                    // The flag is checked after the run, so a cancel() made inside the task stops
                    // further runs.
                    if (running) {
                        scheduleNext();
                    }
                }
            }
        };
    }

    public DelayedTimer() {
        this(Looper.myLooper());
    }

    /**
     * 开始定时
     */
    public void start() {
        // Removing the pending message first leaves at most one in the queue, so a second start
        // resets the countdown instead of running two chains.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, delayMillis);
        this.running = true;
    }

    public void startNow() {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, 0);
        this.running = true;
    }

    public void restart() {
        this.running = true;
        startDelayed(delayMillis);
    }

    /**
     * 推迟定时器
     */
    public void startDelayed(long delayMillis) {
        this.running = true;
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    /**
     * Reads delayMillis at each reschedule, so a setDelay call takes effect from the next cycle.
     */
    private void scheduleNext() {
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    public void cancel() {
        handler.removeMessages(1);
        this.running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public DelayedTimer setDelay(long delay) {
        this.delayMillis = delay;
        return this;
    }

    public DelayedTimer setTask(Runnable r) {
        this.task = r;
        return this;
    }
}
