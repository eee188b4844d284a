package com.meituan.epassport.base.network;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.squareup.okhttp.OkHttpClient;

/**
 * Call factory that switches between OkHttp and the NV network service
 */
public class SwitchableCallFactory implements com.sankuai.meituan.retrofit2.raw.a.a_2 {

    private com.sankuai.meituan.retrofit2.callfactory.okhttp.a okHttpFactory;

    private com.sankuai.meituan.retrofit2.callfactory.nvnetwork.a nvFactory;

    /**
     * Starts on OkHttp; ApiServiceFactory.getService rewrites this on every call.
     */
    private boolean useNvNetwork = false;

    public static SwitchableCallFactory create(OkHttpClient okHttpClient, NVNetworkService service) {
        return new SwitchableCallFactory(okHttpClient, service);
    }

    /**
     * Leaves both factories unset, for subclasses.
     */
    protected SwitchableCallFactory() {
    }

    private SwitchableCallFactory(OkHttpClient okHttpClient, NVNetworkService service) {
        // Both factories are built up front, so switching transports needs no further setup.
        okHttpFactory = com.sankuai.meituan.retrofit2.callfactory.okhttp.a.a(okHttpClient);
        nvFactory = com.sankuai.meituan.retrofit2.callfactory.nvnetwork.a.a(service);
    }

    public void setUseNvNetwork(boolean useNvNetwork) {
        this.useNvNetwork = useNvNetwork;
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.a get(Request request) {
        if (useNvNetwork) {
            return nvFactory.get(request);
        }
        return okHttpFactory.get(request);
    }
}
