package com.sankuai.mtnetwork;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

public class DefaultClientProvider {

    private static com.sankuai.meituan.retrofit2.raw.a.a_2 client;

    /**
     * Lazily builds one shared client around a new OkHttpClient. The context is not used here.
     */
    public static com.sankuai.meituan.retrofit2.raw.a.a_2 getDefaultClient(Context context) {
        if (client == null) {
            synchronized (DefaultClientProvider.class) {
                if (client == null) {
                    client = com.sankuai.meituan.retrofit2.callfactory.okhttp.a.a(new OkHttpClient());
                }
            }
        }
        return client;
    }
}
