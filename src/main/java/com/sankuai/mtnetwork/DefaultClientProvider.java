/*
 * Lazily builds one OkHttp-backed call factory and hands that same instance to every caller.
 */
package com.sankuai.mtnetwork;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

public class DefaultClientProvider {

    /**
     * Volatile, so a thread that passes the unsynchronized null check sees a fully constructed
     * factory under double-checked locking.
     */
    private static volatile com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory client;

    public static com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory getDefaultClient(Context context) {
        if (client == null) {
            synchronized (DefaultClientProvider.class) {
                if (client == null) {
                    client = com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory.create(new OkHttpClient());
                }
            }
        }
        return client;
    }
}
