/*
 * Process-wide holder of lazily built OkHttp clients for requests, downloads and a legacy path.
 * Each client is built on first access with the timeout stored at that moment and is then cached.
 * applyTimeouts therefore only affects clients not yet built. The request and download clients
 * share one dispatcher and its limits; the legacy client has its own.
 */
package com.meituan.mmp.lib.utils;

import com.meituan.android.httpdns.HttpDnsLogListener;
import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.config.ConfigFlags;
import com.meituan.mmp.lib.trace.TraceLogger;
import com.meituan.mmp.main.MMPEnvHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    private OkHttpClient requestClient, downloadClient, legacyClient;
    private Dispatcher requestDispatcher, legacyDispatcher;
    /**
     * Values are in milliseconds; each defaults to 10000 until applyTimeouts overwrites it.
     */
    private long requestTimeout = 10000, connectTimeout = 10000, uploadTimeout = 10000, downloadTimeout = 10000;

    /**
     * The resolver is built during class initialization, because the singleton below is created
     * then. MMPEnvHelper.getContext() is therefore read at this class's first use.
     */
    private com.meituan.android.okhttp3dns.OkHttp3Dns dnsResolver = new com.meituan.android.okhttp3dns.OkHttp3Dns.Builder()
            .setDnsConfig(new HttpDnsLogger())
            .build(MMPEnvHelper.getContext());

    private static OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    private OkHttpClientFactory() {
    }

    public static OkHttpClientFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Allows 20 concurrent calls in total and 20 per host. Because the download client shares this
     * dispatcher, 15 running downloads leave 5 slots for requests.
     */
    private synchronized Dispatcher getRequestDispatcher() {
        if (requestDispatcher == null) {
            requestDispatcher = new Dispatcher();
            requestDispatcher.setMaxRequests(20);
            requestDispatcher.setMaxRequestsPerHost(20);
        }

        return requestDispatcher;
    }

    private synchronized Dispatcher getLegacyDispatcher() {
        if (legacyDispatcher == null) {
            legacyDispatcher = new Dispatcher();
            legacyDispatcher.setMaxRequests(20);
            legacyDispatcher.setMaxRequestsPerHost(20);
        }

        return legacyDispatcher;
    }

    public void applyTimeouts(AppConfig appConfig) {
        // buildClient applies these as milliseconds.
        requestTimeout = appConfig.getTimeout("request");
        connectTimeout = appConfig.getTimeout("connectSocket");
        uploadTimeout = appConfig.getTimeout("uploadFile");
        downloadTimeout = appConfig.getTimeout("downloadFile");
    }

    /**
     * One timeout is used for connect, read and write alike. Interceptors run in the order added:
     * base first, then mock.
     */
    private OkHttpClient buildClient(long timeout, Dispatcher dispatcher) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(NetworkHelper.Interceptors.getBaseInterceptor())
                .addInterceptor(NetworkHelper.Interceptors.getMockInterceptor());
        // The flag is read only at build time, so changing it later leaves existing clients as
        // they are.
        if (ConfigFlags.isHttpDnsEnabled()) {
            builder.dns(dnsResolver);
        }
        return builder.build();
    }

    public synchronized OkHttpClient getRequestClient() {
        if (requestClient == null) {
            requestClient = buildClient(requestTimeout, getRequestDispatcher());
        }
        return requestClient;
    }

    public synchronized OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            downloadClient = buildClient(downloadTimeout, getRequestDispatcher());
        }
        return downloadClient;
    }

    @Deprecated
    public synchronized OkHttpClient getLegacyClient() {
        if (legacyClient == null) {
            // Always 10000 ms, whatever applyTimeouts set.
            legacyClient = buildClient(10000, getLegacyDispatcher());
        }

        return legacyClient;
    }

    /**
     * Forwards HTTP DNS log messages to the trace log.
     */
    static class HttpDnsLogger implements HttpDnsLogListener {
        @Override
        public void onLog(String msg) {
            TraceLogger.info("OKHttpFactory", msg);
        }
    }
}
