package com.meituan.mtwebkit;

import android.os.Handler;

/**
 * One end of a message channel between a page and the app.
 */
public abstract class MTWebMessagePort {
    /**
     * Told of each message that arrives on the port.
     */
    public abstract static class WebMessageCallback {
        public void onMessage(MTWebMessagePort port, MTWebMessage message) {
        }
    }

    public abstract void postMessage(MTWebMessage message);

    public abstract void close();

    public abstract void setWebMessageCallback(WebMessageCallback callback);

    public abstract void setWebMessageCallback(WebMessageCallback callback, Handler handler);
}
