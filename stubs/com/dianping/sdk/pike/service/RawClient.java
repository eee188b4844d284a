// Stand-in for the Pike long-connection client (its server connection is not rebuilt): it never
// connects, so every send fails with SendNotConnectedException and nothing is ever pushed to a
// subscriber. Tasks handed to z0 run in order on the client's own worker thread.
package com.dianping.sdk.pike.service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseApiException;
import unnamed.SendNotConnectedException;
import unnamed.StringResultCallback;

public class RawClient {
    private final Context context;
    private final String name;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<StringResultCallback, String> subscriptions = new ConcurrentHashMap<>();

    public RawClient(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** subscribe the callback to a business type */
    public void v0(String bizType, StringResultCallback callback) {
        if (bizType != null && callback != null) {
            subscriptions.put(callback, bizType);
        }
    }

    /** unsubscribe the callback */
    public void x0(StringResultCallback callback) {
        if (callback != null) {
            subscriptions.remove(callback);
        }
    }

    /** run the task on the client's worker thread */
    public void z0(Runnable task) {
        worker.execute(task);
    }

    public void send(RetryableMessage message, final SendCallback callback) {
        z0(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(new SendNotConnectedException());
            }
        });
    }

    public interface SendCallback {
        void onSuccess(String json);

        void onFailed(BaseApiException exception);
    }
}
