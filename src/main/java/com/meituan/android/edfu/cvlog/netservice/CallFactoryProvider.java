/*
 * Lazily builds one process-wide Retrofit call factory that combines an OkHttp client with an NV
 * network service, and hands that same instance to every caller. Creation uses double-checked
 * locking on the class, so concurrent first calls build it only once.
 */
package com.meituan.android.edfu.cvlog.netservice;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class CallFactoryProvider {
    private static volatile com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory callFactory;

    public static com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory getCallFactory(Context context) {
        // Only the Context from the call that creates the factory is used; later callers get the
        // cached factory whatever context they pass.
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    com.sankuai.meituan.retrofit2.callfactory.oknv.OkNvCallFactory callFactory1
                            = com.sankuai.meituan.retrofit2.callfactory.oknv.OkNvCallFactory.create(createOkHttpClient(), createNetworkService(context));
                    callFactory1.setUseNVNetwork(true);
                    // Assigned to the volatile field only after configuration, so a thread reading
                    // it outside the lock never sees a factory before setUseNVNetwork has run.
                    callFactory = callFactory1;
                }
            }

        }
        return callFactory;
    }

    private static OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30L, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30L, TimeUnit.SECONDS);
        return okHttpClient;
    }

    private static NVNetworkService createNetworkService(Context context) {
        return new NVDefaultNetworkService.Builder(context).build();
    }
}
