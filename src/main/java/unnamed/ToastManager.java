/*
 * Tracks a current and a next Record, each holding a weak reference to a Callback2, and dismisses
 * them through Callback2.onDismiss when their display time runs out. Timeouts are main-looper
 * Handler messages with what 0 and the Record as obj, so every timeout runs on the main thread and
 * is checked against current and next under lock. pause cancels the current record's pending
 * timeout, and resume schedules a fresh full one, not the time that was left.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ToastManager {
    private Record current;
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 0) {
                return false;
            }
            ToastManager.this.handleTimeout((Record) message.obj);
            return true;
        }
    });
    private static ToastManager instance = null;
    private final Object lock = new Object();
    private Record next;

    interface Callback2 {
        void onDismiss(int event);
    }

    private static class Record {
        WeakReference<Callback2> callbackRef;
        int duration;
        boolean paused;

        Record() {
        }

        boolean matches(Callback2 callback2) {
            return callback2 != null && this.callbackRef.get() == callback2;
        }
    }

    private ToastManager() {
    }

    /**
     * Returns false with nothing cancelled once the callback has been collected; otherwise it
     * drops any queued timeout for the record before notifying the callback.
     */
    private boolean dispatchDismiss(Record record, int event) {
        Callback2 callback2 = record.callbackRef.get();
        if (callback2 == null) {
            return false;
        }
        this.handler.removeCallbacksAndMessages(record);
        callback2.onDismiss(event);
        return true;
    }

    static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    private void scheduleTimeout(Record record) {
        int duration = record.duration;
        // -2 keeps the record shown until dismissed explicitly
        if (duration == -2) {
            return;
        }
        if (duration <= 0) {
            // Example: -1 gives 1500 ms, while 0 or any other negative value such as -3 gives 2750
            // ms; a positive value is used as the delay itself.
            duration = duration == -1 ? 1500 : 2750;
        }
        this.handler.removeCallbacksAndMessages(record);
        Handler handler = this.handler;
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration);
    }

    void handleTimeout(Record record) {
        synchronized (this.lock) {
            // Ignores timeouts for records that are no longer current or next.
            if (this.current != record && this.next != record) {
                return;
            }
            dispatchDismiss(record, 2);
        }
    }

    public void pause(Callback2 callback2) {
        synchronized (this.lock) {
            if (isCurrent(callback2)) {
                Record record = this.current;
                if (!record.paused) {
                    record.paused = true;
                    this.handler.removeCallbacksAndMessages(record);
                }
            }
        }
    }

    public void resume(Callback2 callback2) {
        synchronized (this.lock) {
            if (isCurrent(callback2)) {
                Record record = this.current;
                if (record.paused) {
                    record.paused = false;
                    scheduleTimeout(record);
                }
            }
        }
    }

    private boolean isCurrent(Callback2 callback2) {
        Record record = this.current;
        return record != null && record.matches(callback2);
    }
}
