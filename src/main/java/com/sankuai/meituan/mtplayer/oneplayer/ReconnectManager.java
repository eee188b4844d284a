/*
 * Counts consecutive playback errors and schedules retries. Each reconnectIfNeeded call under the
 * limit of three posts reconnectTask on a main-thread Handler after 3000 ms, and the task calls
 * onReconnectBegin with the latest error code. The next error after three retries reports
 * onReconnectFailed and resets the count. onPlaySucceed and resetReconnect clear the count and
 * cancel any pending task.
 */
package com.sankuai.meituan.mtplayer.oneplayer;

import android.os.Handler;
import android.os.Looper;

class ReconnectManager {

    private int maxReconnectTimes = 3;
    private int reconnectTimes = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    private final ReconnectListener listener;
    private int errorCode;

    ReconnectManager(ReconnectListener listener) {
        this.listener = listener;
    }

    private void logReconnect(String msg) {
        if (listener != null) {
            listener.logan(msg);
        }
    }

    void onPlaySucceed() {
        logReconnect("ReconnectManager onPlaySucceed mReconnectTimes: " + reconnectTimes);
        if (reconnectTimes > 0 && listener != null) {
            listener.onReconnectSucceed();
        }
        resetReconnect();
    }

    /**
     * Returns true when a retry was scheduled. Removing the task first keeps at most one pending,
     * but every call still counts. For example, errors one to three schedule retries and the
     * fourth returns false.
     */
    boolean reconnectIfNeeded(int error) {
        logReconnect("ReconnectManager reconnectIfNeed mReconnectTimes: " + reconnectTimes);
        this.errorCode = error;
        if (reconnectTimes < maxReconnectTimes) {
            long delay = getReconnectDelay();
            reconnectTimes++;
            handler.removeCallbacks(reconnectTask);
            handler.postDelayed(reconnectTask, delay);
            return true;
        } else if (reconnectTimes >= maxReconnectTimes) {
            if (listener != null) {
                listener.onReconnectFailed();
            }
            resetReconnect();
        }
        return false;
    }

    private long getReconnectDelay() {
        return 3000L;
    }

    /**
     * errorCode is read when the task runs, so it carries the last error recorded, not the one
     * that first scheduled it.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReconnectBegin(errorCode);
            }
        }
    };

    void resetReconnect() {
        logReconnect("ReconnectManager reset");
        reconnectTimes = 0;
        handler.removeCallbacks(reconnectTask);
    }

    public interface ReconnectListener {
        void onReconnectBegin(int eventId);

        void onReconnectSucceed();

        void onReconnectFailed();

        void logan(String msg);
    }
}
