package com.sankuai.ngboss.baselibrary.network;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.interceptor.HostInterceptor;
import com.sankuai.ng.common.network.interceptor.TraceIdInterceptor;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.ok3nv.Ok3NvCallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

public abstract class BaseNetworkProvider extends com.sankuai.ng.common.network.provider.BaseNetworkProvider {

    /**
     * 返回默认的 CallAdapter 工厂
     * @return
     */
    @Override
    public List<CallAdapter.Factory> getCallAdapterFactoryList() {
        // Only the RxJava2 adapter is returned, and the singleton list is immutable.
        return Collections.singletonList(RxJava2CallAdapterFactory.create());
    }

    @Override
    public RawCall.CallFactory getCallFactory() {
        // A new network service is built on every call. The flag comes from isVerbose(). In
        // NgBossNetworkProvider, isVerbose() is true only in release builds after NVGlobal is
        // initialized.
        Ok3NvCallFactory ok3nv = Ok3NvCallFactory.create(createOkHttpClient(), createNetworkService());
        ok3nv.setVerbose(isVerbose());
        return ok3nv;
    }

    /**
     * 返回默认的一些拦截器
     *
     * @return
     */
    @Override
    public List<Interceptor2> getDefaultInterceptors() {
        List<Interceptor2> defaultInterceptors = new ArrayList<>();
        // HostInterceptor goes first when isAuthRequired() holds, and TraceIdInterceptor is always
        // added last.
        if (isAuthRequired()) {
            defaultInterceptors.add(new HostInterceptor(this));
        }
        defaultInterceptors.add(new TraceIdInterceptor());
        return defaultInterceptors;
    }

    protected NVNetworkService createNetworkService() {
        final Context context = RuntimeEnv.ins().getContext();
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        // The tunnel's status-code interceptor and the risk-control one are not added: the NV
        // service here is a plain HTTP transport that runs no tunnel interceptors.

        // Mock is enabled in every non-release build and never in release.
        return builder.enableMock(!RuntimeEnv.ins().isRelease()).build();
    }

    protected OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = OkHttpClientFactory.create();
        return okHttpClient;
    }
}
