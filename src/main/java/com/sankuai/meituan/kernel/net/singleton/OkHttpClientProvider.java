/*
 * Builds the OkHttp clients the networking layer hands out: one shared client per fixed key, plus
 * a fresh client per Injector. clientFor maps a key string to one of five holder classes. Each
 * holder's static instance is built the first time that holder is touched, so JVM class
 * initialization builds it once without explicit locking. Most builders start from
 * OkHttpBuilderFactory, wrap the builder with HttpDnsInstaller, insert some interceptors at fixed
 * list positions and append the rest. OkHttp runs application interceptors in list order, so a
 * position decides which interceptor sees a request first. Switch values read during a build, such
 * as NetContext.isEnabled, stay fixed for that client's lifetime.
 */
package com.sankuai.meituan.kernel.net.singleton;

import android.app.Application;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.android.risk.mtretrofit.interceptors.RiskInterceptor;
import com.sankuai.meituan.kernel.net.Injector;
import com.sankuai.meituan.kernel.net.MsiInjector;
import com.sankuai.meituan.kernel.net.base.NetContext;
import com.sankuai.meituan.kernel.net.httpDns.HttpDnsInstaller;
import com.sankuai.meituan.kernel.net.okhttp3.ApplicationInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.CommonInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.ContextInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.CookieInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.DebugInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.ErrorCodeInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.MonitorInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.MsiInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.ResponseBodyInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.SharkInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.StatusCodeInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.TagInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.UnauthorizedInterceptor;
import com.sankuai.meituan.kernel.net.okhttp3.WhiteHostInterceptor;
import com.sankuai.meituan.kernel.net.tunnel.TunnelConfigManager;
import com.sankuai.meituan.kernel.net.utils.NetConfigUtils;

import okhttp3.OkHttpClient;

/**
 * 获取各个 OkHttpClient 实例
 */
class OkHttpClientProvider {

    /**
     * Returns the shared client for a key. Null and "api" both yield the API client, and any other
     * unknown key throws IllegalArgumentException instead of falling back. Matching is exact and
     * case-sensitive, so "API" is rejected.
     */
    static OkHttpClient clientFor(final String key) {
        if (key == null) {
            return apiClient();
        }
        if (key.equals("okdefault")) {
            return OkDefaultClientHolder.instance;
        }
        if (key.equals("statistics")) {
            return StatisticsClientHolder.instance;
        }
        if (key.equals("analyser")) {
            return AnalyserClientHolder.instance;
        }
        if (key.equals("uuid")) {
            return UuidClientHolder.instance;
        }
        if (key.equals("api")) {
            return apiClient();
        }
        throw new IllegalArgumentException("key: " + key + "not supported");
    }

    static OkHttpClient apiClient() {
        return ApiClientHolder.instance;
    }

    /**
     * Builds a new, uncached client on every call. The Tag interceptor is inserted at index 0, so
     * it runs before anything the factory builder already held; the rest run after it, in the
     * order added.
     */
    static OkHttpClient createClient(Injector injector) {
        final Application application = NetContext.getApplication();

        OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilderFactory.newBuilder(injector), application);
        builder.interceptors().add(0, new TagInterceptor("Custom"));
        builder.addInterceptor(new StatusCodeInterceptor());
        builder.addInterceptor(new CommonInterceptor());

        // 满足 injector 条件且开关打开时，接入风控拦截器
        if (injector != null && injector.isRetrofit() && TunnelConfigManager.isRiskAtInjectorEnabled() && NetConfigUtils.isRiskAvailable(application)) {
            // All four conditions must hold. isRiskAtInjectorEnabled returns false until the
            // common config has arrived, so clients created before that never get this
            // interceptor, even if the remote switch turns on later.
            builder.addInterceptor(new RiskInterceptor(application));
        }

        // 非 MSI-Injector 类型才加入该拦截器
        if (!(injector instanceof MsiInjector)) {
            // A null injector is not an MsiInjector, so it still gets cookie handling.
            builder.addInterceptor(new CookieInterceptor());
        }

        return builder.build();
    }

    private static class OkDefaultClientHolder {
        /**
         * Assigned during holder class initialization, so the first clientFor("okdefault") pays
         * the build cost and every later call returns the same client.
         */
        private static OkHttpClient instance = build();

        private static OkHttpClient build() {
            final Application application = NetContext.getApplication();

            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilderFactory.newBuilder(), application);
            builder.interceptors().add(0, new TagInterceptor("defaultokhttp"));
            builder.addInterceptor(new StatusCodeInterceptor());
            builder.addInterceptor(new CommonInterceptor());
            builder.addInterceptor(new CookieInterceptor());
            return builder.build();
        }
    }

    /**
     * for api module
     */
    private static class ApiClientHolder {
        private static OkHttpClient instance = build();

        private static OkHttpClient build() {
            final Application application = NetContext.getApplication();
            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilderFactory.newBuilder(), application);
            // Indices 0, 1 and 2 place these three ahead of any interceptors the factory builder
            // already held. The order becomes ResponseBody, Msi, Tag, then the existing ones, then
            // the appended chain from Shark to Cookie.
            builder.interceptors().add(0, new ResponseBodyInterceptor());
            builder.interceptors().add(1, new MsiInterceptor());
            builder.interceptors().add(2, new TagInterceptor("okhttp"));
            builder.addInterceptor(new SharkInterceptor());
            builder.addInterceptor(new ContextInterceptor(application));
            builder.addInterceptor(new CommonInterceptor());
            builder.addInterceptor(new ErrorCodeInterceptor());
            builder.addInterceptor(new StatusCodeInterceptor());
            builder.addInterceptor(new WhiteHostInterceptor(WhiteHostListProvider.getWhiteHostList(), NetContext.getAppInfo()))
                    .addInterceptor(new UnauthorizedInterceptor())
                    .addInterceptor(new ApplicationInterceptor(application));

            builder.addInterceptor(new MonitorInterceptor());
            builder.addInterceptor(new CookieInterceptor());
            // Checked once, when this holder initializes; toggling NetContext later does not add
            // or remove Debug on the client already built. Because it is appended last, it runs
            // after every other interceptor here.
            if (NetContext.isEnabled()) {
                builder.addInterceptor(new DebugInterceptor());
            }
            return builder.build();
        }
    }

    private static class StatisticsClientHolder {
        private static OkHttpClient instance = build();

        private static OkHttpClient build() {
            // Unlike the other holders, this one has no HttpDns wrapping and only
            // CommonInterceptor.
            OkHttpClient.Builder builder = OkHttpBuilderFactory.newBuilder();
            builder.interceptors().add(new CommonInterceptor());
            return builder.build();
        }
    }

    /**
     * for analyser module
     */
    private static class AnalyserClientHolder {
        private static OkHttpClient instance = build();

        private static OkHttpClient build() {
            final Application application = NetContext.getApplication();
            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilderFactory.newBuilder(), application);
            builder.interceptors().add(0, new ResponseBodyInterceptor());
            builder.interceptors().add(1, new MsiInterceptor());
            builder.addInterceptor(new ErrorCodeInterceptor());
            builder.addInterceptor(new WhiteHostInterceptor(WhiteHostListProvider.getWhiteHostList(), NetContext.getAppInfo()));
            builder.addInterceptor(new UnauthorizedInterceptor());
            // Unlike the API chain, this one has no Shark, Context, Common or Application
            // interceptors, and it adds Ok3CandyInterceptor between the unauthorized and monitor
            // steps.
            builder.addInterceptor(new Ok3CandyInterceptor(application));
            builder.addInterceptor(new MonitorInterceptor());
            builder.addInterceptor(new CookieInterceptor());
            return builder.build();
        }
    }

    private static class UuidClientHolder {
        private static OkHttpClient instance = build();

        private static OkHttpClient build() {
            final Application application = NetContext.getApplication();
            OkHttpClient.Builder builder = HttpDnsInstaller.installHttpDns(OkHttpBuilderFactory.newBuilder(), application);
            builder.interceptors().add(0, new ResponseBodyInterceptor());
            builder.interceptors().add(1, new MsiInterceptor());
            builder.addInterceptor(new SharkInterceptor());
            builder.addInterceptor(new ContextInterceptor(application));
            builder.addInterceptor(new CommonInterceptor());
            // Here Debug sits in the middle of the chain. It runs ahead of the error-code through
            // cookie interceptors, not last as in the API client.
            if (NetContext.isEnabled()) {
                builder.addInterceptor(new DebugInterceptor());
            }
            builder.addInterceptor(new ErrorCodeInterceptor());
            builder.addInterceptor(new WhiteHostInterceptor(WhiteHostListProvider.getWhiteHostList(), NetContext.getAppInfo()));
            builder.addInterceptor(new UnauthorizedInterceptor());
            builder.addInterceptor(new ApplicationInterceptor(application));
            builder.addInterceptor(new MonitorInterceptor());
            builder.addInterceptor(new CookieInterceptor());
            return builder.build();
        }
    }
}
