/*
 * Each raw call request goes to one of two wrapped call factories, chosen by a flag that starts
 * false, so the OkHttp-side factory serves requests until setUseNVNetwork(true) is called. The two
 * factories are either built from clients or passed in directly, through matching static create
 * methods.
 */
package com.sankuai.meituan.retrofit2.callfactory.oknv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

public class OkNvCallFactory implements RawCall.CallFactory {
    private OkHttpCallFactory okHttpCallFactory;
    private NVNetworkCallFactory nvNetworkCallFactory;
    /**
     * This flag is read on each get call, so changing it affects only calls created after the
     * change.
     */
    private boolean useNVNetwork = false;

    public static OkNvCallFactory create(OkHttpClient okHttpClient, NVNetworkService nvNetworkClient) {
        return new OkNvCallFactory(okHttpClient, nvNetworkClient);
    }

    public static OkNvCallFactory create(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory) {
        return new OkNvCallFactory(okHttpCallFactory, nvNetworkCallFactory);
    }

    /**
     * This constructor leaves both factories null, so get fails with a NullPointerException unless
     * a subclass overrides it.
     */
    protected OkNvCallFactory() {
    }

    private OkNvCallFactory(OkHttpClient okHttpClient, NVNetworkService nvNetworkClient) {
        this.okHttpCallFactory = OkHttpCallFactory.create(okHttpClient);
        this.nvNetworkCallFactory = NVNetworkCallFactory.create(nvNetworkClient);
    }

    private OkNvCallFactory(OkHttpCallFactory okHttpCallFactory, NVNetworkCallFactory nvNetworkCallFactory) {
        this.okHttpCallFactory = okHttpCallFactory;
        this.nvNetworkCallFactory = nvNetworkCallFactory;
    }

    public OkHttpCallFactory getOkHttpCallFactory() {
        return okHttpCallFactory;
    }

    public NVNetworkCallFactory getNvNetworkCallFactory() {
        return nvNetworkCallFactory;
    }

    public void setUseNVNetwork(boolean bool) {
        this.useNVNetwork = bool;
    }

    @Override
    public RawCall get(Request request) {
        return useNVNetwork ? nvNetworkCallFactory.get(request) : okHttpCallFactory.get(request);
    }
}
