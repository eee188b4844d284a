// Stand-in for React Native's ReactQueueConfiguration (the engine is not in this build): the
// threads of a React instance; with no JS runtime its JS queue is one background thread.
package com.facebook.react.bridge.queue;

import android.os.Handler;
import android.os.HandlerThread;

public class ReactQueueConfiguration {
    private MessageQueueThread mJSQueueThread;

    /** Returns the thread that would run JS; made on first use. */
    public synchronized MessageQueueThread getJSQueueThread() {
        if (mJSQueueThread == null) {
            HandlerThread thread = new HandlerThread("mqt_js");
            thread.start();
            final Handler handler = new Handler(thread.getLooper());
            mJSQueueThread = new MessageQueueThread() {
                @Override
                public void runOnQueue(Runnable runnable) {
                    handler.post(runnable);
                }
            };
        }
        return mJSQueueThread;
    }
}
