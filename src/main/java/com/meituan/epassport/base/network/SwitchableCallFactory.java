/*
 * A Retrofit RawCall.Factory that routes each request either to an OkHttp-backed factory or to an
 * NVNetworkService-backed factory. The private constructor builds both. The useNvNetwork flag,
 * false by default, picks which one serves each get call. Changing the flag affects only calls
 * created after the change.
 */
package com.meituan.epassport.base.network;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

/**
 * Call factory that switches between OkHttp and the NV network service
 */
public class SwitchableCallFactory implements RawCall.Factory {

    private OkHttpCallFactory okHttpFactory;

    private NVNetworkCallFactory nvFactory;

    /**
     * Read on every get, so setUseNvNetwork switches routing for later requests without rebuilding
     * either factory.
     */
    private boolean useNvNetwork = false;

    public static SwitchableCallFactory create(OkHttpClient okHttpClient, NVNetworkService service) {
        return new SwitchableCallFactory(okHttpClient, service);
    }

    /**
     * Leaves both inner factories null, and neither is set anywhere else in this class.
     */
    protected SwitchableCallFactory() {
    }

    private SwitchableCallFactory(OkHttpClient okHttpClient, NVNetworkService service) {
        okHttpFactory = OkHttpCallFactory.create(okHttpClient);
        nvFactory = NVNetworkCallFactory.create(service);
    }

    public void setUseNvNetwork(boolean useNvNetwork) {
        this.useNvNetwork = useNvNetwork;
    }

    @Override
    public RawCall get(Request request) {
        if (useNvNetwork) {
            return nvFactory.get(request);
        }
        return okHttpFactory.get(request);
    }
}
