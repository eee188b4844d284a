package com.sankuai.xm.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Base of the video screens: a main-thread handler that hands each message's code to
 * {@link #handleMessage(int)}, optionally again and again at the same delay.
 */
public abstract class BaseActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg.what);
            // A repeating message (arg1 1) comes back after the same delay until it is removed.
            if (msg.arg1 == 1) {
                BaseActivity.this.sendMessageDelayed(msg.what, msg.arg2, true);
            }
        }
    };

    /**
     * Called on the main thread with the code of each message that comes due.
     */
    public abstract void handleMessage(int what);

    /**
     * Sends the code after delayMillis; with repeat, sends it again at that delay each time it comes
     * due, until {@link #removeMessage(int)}.
     */
    public void sendMessageDelayed(int what, long delayMillis, boolean repeat) {
        Message message = handler.obtainMessage(what, repeat ? 1 : 0, (int) delayMillis);
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Drops the pending messages of the code, repeating ones included.
     */
    public void removeMessage(int what) {
        handler.removeMessages(what);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
