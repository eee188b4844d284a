/*
 * Lazily builds one process-wide SwitchableCallFactory. It pairs an OkHttp client that has
 * 60-second connect and read timeouts with an NVNetworkService built from the SDK context.
 * getCallFactory uses double-checked locking on a volatile field, so both clients are created once
 * and then shared.
 */
package com.meituan.epassport.base.network;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.epassport.base.EPassportSdkManager;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Provider of {@link SwitchableCallFactory}
 */
public class CallFactoryProvider {

    /**
     * Volatile so that the unlocked null check in getCallFactory never sees a partly built
     * factory.
     */
    private static volatile SwitchableCallFactory callFactory;

    private CallFactoryProvider() {
    }

    public static SwitchableCallFactory getCallFactory() {
        if (callFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (callFactory == null) {
                    callFactory = SwitchableCallFactory.create(createOkHttpClient(), createNetworkService());
                }
            }
        }
        return callFactory;
    }

    private static OkHttpClient createOkHttpClient() {
        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        return okHttpClient;
    }

    private static NVNetworkService createNetworkService() {
        // The context and debug flag are read from EPassportSdkManager on the first getCallFactory
        // call, not at class load. Mocking is enabled only when the SDK reports debug mode.
        return new NVDefaultNetworkService
                .Builder(EPassportSdkManager.getContext())
                .enableMock(EPassportSdkManager.isDebug())
                .build();
    }
}
