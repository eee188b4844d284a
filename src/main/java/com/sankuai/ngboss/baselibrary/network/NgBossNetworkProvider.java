package com.sankuai.ngboss.baselibrary.network;

import android.app.Application;

import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.ng.common.network.interceptor.HostInterceptor;
import com.sankuai.ng.common.network.interceptor.PathFlagInterceptor;
import com.sankuai.ng.common.network.interceptor.TraceIdInterceptor;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NgBossNetworkProvider extends BaseNetworkProvider {

    private Application application;

    public NgBossNetworkProvider(Application application) {
        this.application = application;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("appCode", String.valueOf(47));
        headerParams.put("versionName", RuntimeEnv.ins().getVersionName());
        headerParams.put("versionCode", RuntimeEnv.ins().getVersionCode());
        headerParams.put("unionId", RuntimeEnv.ins().getDeviceUuid());
        headerParams.put("model", RuntimeEnv.ins().getModel());
        headerParams.put("merchantNo", RuntimeEnv.ins().getMerchantNo());
        headerParams.put("loginToken", RuntimeEnv.ins().getLoginToken());
        headerParams.put("brand", "EXAMPLE");
        headerParams.put("swimlane", RuntimeEnv.ins().getSwimLane());

        return headerParams;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        return params;
    }


    /**
     * 返回自定义的拦截器
     *
     * @return
     */
    @Override
    public List<Interceptor2> getCustomInterceptors() {
        List<Interceptor2> customInterceptors = new ArrayList<>();
        // Each call returns a new list holding a single PathFlagInterceptor.
        customInterceptors.add(new PathFlagInterceptor("admin"));
        return customInterceptors;
    }


    /**
     * 返回默认的一些拦截器
     *
     * @return
     */
    @Override
    public List<Interceptor2> getDefaultInterceptors() {
        // This is the same list as in BaseNetworkProvider: HostInterceptor only when
        // isAuthRequired() holds, and TraceIdInterceptor always last.
        List<Interceptor2> defaultInterceptors = new ArrayList<>();
        if (isAuthRequired()) {
            defaultInterceptors.add(new HostInterceptor(this));
        }
        defaultInterceptors.add(new TraceIdInterceptor());
        return defaultInterceptors;
    }

    /**
     * 返回网络请求的根地址
     * @return
     */
    @Override
    public String getHost() {
        return RuntimeEnv.ins().getHost();
    }

    @Override
    public boolean isVerbose() {
        // True only in release builds and after NVGlobal.init, which NVGlobalHelper.init performs.
        // isVerbose() and isAuthRequired() are never both true.
        return RuntimeEnv.ins().isRelease() && NVGlobal.isInit();
    }

    @Override
    public boolean isAuthRequired() {
        // True in every non-release build, which adds HostInterceptor to the default interceptors.
        return !RuntimeEnv.ins().isRelease();
    }


    protected HybridCallFactory provider;

    public HybridCallFactory getProvider() {
        // The provider is created on first use and cached. It is built from the same client and
        // service factories as getCallFactory.
        if (provider == null) {
            provider = new HybridCallFactory(createOkHttpClient(), createNetworkService());
        }
        return provider;
    }

}
