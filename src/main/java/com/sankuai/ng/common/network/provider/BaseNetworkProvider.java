/*
 * Supplies default NetworkCallback settings: an RxJava 2 call adapter, an OkHttp 3 call factory,
 * DNS from DnsManager, empty headers, params and cookies, and a trace id interceptor, with verbose
 * output and auth turned off. Subclasses such as NvNetworkProvider override what they need, and
 * isVerbose() and isAuthRequired() serve as hooks that NvNetworkProvider reads.
 */
package com.sankuai.ng.common.network.provider;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.dns.DnsManager;
import com.sankuai.ng.common.network.interceptor.TraceIdInterceptor;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public abstract class BaseNetworkProvider implements NetworkCallback {

    /**
     * 用于添加CallAdapter
     */
    @Override
    public List<CallAdapter.Factory> getCallAdapterFactoryList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.asList(RxJava2CallAdapterFactory.create());
    }

    @Override
    public RawCall.CallFactory getCallFactory() {
        // This factory does not use getDns(); NvNetworkProvider passes getDns() to the client it
        // builds.
        return OkHttp3CallFactory.create(OkHttpClientFactory.create());
    }

    public Dns getDns() {
        return DnsManager.getInstance().getDns();
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // A new map is created on each call, so callers can add entries without changing later
        // results.
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public List<Interceptor2> getCustomInterceptors() {
        // Collections.emptyList() is immutable, so adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<Interceptor2> getDefaultInterceptors() {
        // The list is mutable so that NvNetworkProvider can append its interceptors after the
        // trace id interceptor.
        List<Interceptor2> list = new ArrayList<>();
        // 添加traceId拦截器
        list.add(new TraceIdInterceptor());
        return list;
    }

    @Override
    public Map<String, String> getCookies() {
        return Collections.emptyMap();
    }

    public boolean isVerbose() {
        return false;
    }

    public boolean isAuthRequired() {
        return false;
    }
}
