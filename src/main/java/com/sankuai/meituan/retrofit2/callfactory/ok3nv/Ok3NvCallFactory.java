/*
 * Sends each Retrofit request to one of two underlying call factories, OkHttp3 or NVNetwork,
 * chosen by a boolean flag. One create method wraps a raw OkHttpClient and NVNetworkService in new
 * factories; the other takes factories already built. get reads the flag on every call, so
 * toggling it affects only requests made afterwards.
 */
package com.sankuai.meituan.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public class Ok3NvCallFactory implements RawCall.CallFactory {
    private OkHttp3CallFactory okHttpCallFactory;
    private NVNetworkCallFactory nvNetworkCallFactory;
    /**
     * Starts false, so requests go through OkHttp until setUseNVNetwork(true) is called.
     */
    private boolean useNVNetwork = false;

    public static Ok3NvCallFactory create(OkHttpClient okHttpClient, NVNetworkService nvNetwork) {
        return new Ok3NvCallFactory(okHttpClient, nvNetwork);
    }

    public static Ok3NvCallFactory create(OkHttp3CallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory) {
        return new Ok3NvCallFactory(okHttpCallFactory, nvNetworkCallFactory);
    }

    /**
     * Leaves both delegate factories null and the flag false.
     */
    protected Ok3NvCallFactory() {

    }

    private Ok3NvCallFactory(OkHttpClient okHttpClient, NVNetworkService nvNetwork) {
        this.okHttpCallFactory = OkHttp3CallFactory.create(okHttpClient);
        this.nvNetworkCallFactory = NVNetworkCallFactory.create(nvNetwork);
    }

    private Ok3NvCallFactory(OkHttp3CallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory) {
        this.okHttpCallFactory = okHttpCallFactory;
        this.nvNetworkCallFactory = nvNetworkCallFactory;
    }

    public OkHttp3CallFactory getOkHttpCallFactory() {
        return okHttpCallFactory;
    }

    public NVNetworkCallFactory getNvNetworkCallFactory() {
        return nvNetworkCallFactory;
    }

    public void setUseNVNetwork(boolean useNVNetwork) {
        this.useNVNetwork = useNVNetwork;
    }

    /**
     * Returns the chosen factory's RawCall unchanged, with no fallback to the other path.
     */
    @Override
    public RawCall get(Request request) {
        if (useNVNetwork) {
            return nvNetworkCallFactory.get(request);
        } else {
            return okHttpCallFactory.get(request);
        }
    }
}
