/*
 * Builds the network stack on an NV network service combined with an OkHttp client. getCallFactory
 * creates a client that uses getDns() and a MonitorInterceptor given this provider, pairs it with
 * an NV service built from the app context, and applies isVerbose(). getDefaultInterceptors is
 * final: it keeps the base trace id interceptor and then appends, in this order, a host
 * interceptor (only when isAuthRequired() is true), a DNS report interceptor, a Candy interceptor
 * and an event listener interceptor.
 */
package com.sankuai.ng.common.network.provider;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.interceptor.CandyInterceptor;
import com.sankuai.ng.common.network.interceptor.DnsReportInterceptor;
import com.sankuai.ng.common.network.interceptor.EventListenerInterceptor;
import com.sankuai.ng.common.network.interceptor.HostInterceptor;
import com.sankuai.ng.common.network.interceptor.MonitorInterceptor;
import com.sankuai.ng.common.utils.AppContext;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.ok3nv.Ok3NvCallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 提供底层网络实现
 */
public abstract class NvNetworkProvider extends BaseNetworkProvider {

    /**
     * 用于添加CallAdapter
     */
    @Override
    public List<CallAdapter.Factory> getCallAdapterFactoryList() {
        return Arrays.asList(RxJava2CallAdapterFactory.create());
    }

    @Override
    public RawCall.CallFactory getCallFactory() {
        // 给 OkHttpClient 添加拦截器
        List<Interceptor> interceptors = new ArrayList<>();
        // The monitor interceptor receives this provider as its argument and is the only
        // OkHttp-level interceptor added here; the others go into the Interceptor2 list.
        interceptors.add(new MonitorInterceptor(this));

        Ok3NvCallFactory callFactory = Ok3NvCallFactory.create(
                OkHttpClientFactory.create(getDns(), interceptors),
                createNetworkService());
        // Verbose output stays off unless a subclass overrides isVerbose().
        callFactory.setVerbose(isVerbose());
        return callFactory;
    }

    @Override
    public final List<Interceptor2> getDefaultInterceptors() {
        // The base method returns a fresh ArrayList, so it can be extended here. Because this
        // method is final, subclasses cannot change this list, but they can still override
        // getCustomInterceptors.
        List<Interceptor2> list = super.getDefaultInterceptors();
        // 如果需要授权信息，添加host拦截器
        if (isAuthRequired()) {
            list.add(new HostInterceptor(this));
        }
        // 添加DNS上报拦截器
        list.add(new DnsReportInterceptor());
        // 添加Candy染色拦截器
        list.add(new CandyInterceptor());
        // 添加事件监听拦截器
        list.add(new EventListenerInterceptor());
        return list;
    }

    /**
     * 创建 NVNetworkService 添加 StatusCodeInterceptor
     */
    private NVNetworkService createNetworkService() {
        // StatusCodeInterceptor belongs on the NV service; the NV service here is a plain HTTP
        // transport that runs no tunnel interceptors, so it is not added.
        return new NVDefaultNetworkService.Builder(AppContext.getContext())
                .build();
    }

}
