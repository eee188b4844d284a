/*
 * Carries a fetchResult request to the executor thread: when run, it reads the owner's current
 * delegate and forwards the key and callback to it, doing nothing if no delegate exists.
 */
package com.meituan.android.yoda.network;

import com.meituan.android.yoda.interfaces.YodaCallback;
import com.meituan.android.yoda.bean.YodaResult;

final class RequestRunnable implements Runnable {

    private final NetworkServiceImpl owner;
    private final String key;
    private final YodaCallback<YodaResult> callback;

    private RequestRunnable(NetworkServiceImpl owner, String key, YodaCallback<YodaResult> callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    public static Runnable create(NetworkServiceImpl owner, String key, YodaCallback<YodaResult> callback) {
        return new RequestRunnable(owner, key, callback);
    }

    @Override
    public void run() {
        // Read at run time rather than creation time, so a delegate built after posting is still
        // used.
        NetworkService delegate = owner.delegate;
        if (null != delegate) {
            delegate.fetchResult(key, callback);
        }
    }
}
