package com.sankuai.ngboss.baselibrary.network;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.common.network.interceptor.l;
import com.sankuai.ng.retrofit2.r;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

public abstract class BaseNetworkProvider extends com.sankuai.ng.common.network.provider.a {

    /**
     * 返回默认的 CallAdapter 工厂
     * @return
     */
    @Override
    public List<com.sankuai.ng.retrofit2.e.a> getCallAdapterFactoryList() {
        // Only the RxJava2 adapter is returned, and the singleton list is immutable.
        return Collections.singletonList(com.sankuai.ng.retrofit2.adapter.rxjava2.g.a());
    }

    @Override
    public com.sankuai.ng.retrofit2.raw.a.a_2 getCallFactory() {
        // A new network service is built on every call. The flag comes from b(). In
        // NgBossNetworkProvider, b() is true only in release builds after NVGlobal is initialized.
        com.sankuai.ng.retrofit2.callfactory.ok3nv.a ok3nv =
                com.sankuai.ng.retrofit2.callfactory.ok3nv.a.a(createOkHttpClient(), createNetworkService());
        ok3nv.a(b());
        return ok3nv;
    }

    /**
     * 返回默认的一些拦截器
     *
     * @return
     */
    @Override
    public List<r> getDefaultInterceptors() {
        List<r> defaultInterceptors = new ArrayList<>();
        // l goes first when c() holds, and e is always added last.
        if (c()) {
            defaultInterceptors.add(new l(this));
        }
        defaultInterceptors.add(new com.sankuai.ng.common.network.interceptor.e());
        return defaultInterceptors;
    }

    protected NVNetworkService createNetworkService() {
        final Context context = com.sankuai.ng.common.utils.b.a();
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        builder.addInterceptor(new com.sankuai.ng.common.network.interceptor.f(this));

        // 满足条件时添加风控拦截器
        if (com.meituan.android.risk.mtretrofit.a.a(context, com.meituan.android.risk.mtretrofit.a.a_2.MT)) {
            builder.addRxInterceptor(new com.meituan.android.risk.mtretrofit.interceptors.a(context));
        }

        // Mock is enabled in every non-release build and never in release.
        return builder.enableMock(!RuntimeEnv.ins().isRelease()).build();
    }

    protected OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = com.sankuai.ng.common.network.c.a();
        return okHttpClient;
    }
}
