/*
 * Implements HttpUtilProvider on retrofit: the constructor picks a base host from stored settings
 * and builds a RenderService for it. get() splits each Uri into host and path, adds common query
 * parameters, maps the host according to the SDK mode, registers a service for unseen hosts, and
 * enqueues the call. Each enqueued call is kept in pendingCalls under its HttpResponse until its
 * callback runs, which lets cancel() find it. On completion the body is read fully into bytes and
 * handed to the HttpResponse, then upload and download byte counts are reported.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.provider.HttpResponse;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.Header;
import unnamed.MapSettingsStore;
import unnamed.MtMapLogger;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import unnamed.RetrofitCallback2;

/**
 * desc: 基于retrofit实现的http网络请求
 */

public class RenderHttpManager implements HttpUtilProvider {

    private String defaultHost = "https://api-map.example";
    private String currentHost = "https://api-map.example";
    private String stageHost = "http://api-map-stage.example";
    private final String tilePaths = "/tile/style;/tile/source;/tile/dem";

    /**
     * Keyed by the caller's HttpResponse; a second get with the same HttpResponse overwrites the
     * entry, so only the latest call stays cancellable.
     */
    private final Map<HttpResponse, Call<ResponseBody>> pendingCalls = new ConcurrentHashMap<>();

    /**
     * Maps a base host string to the service built for it; filled by the constructor and lazily by
     * get().
     */
    private final Map<String, RenderService> services = new HashMap<>(5);

    public RenderHttpManager() {
        // resolveHost must run first so the service is registered for the resolved host rather
        // than the field's initial value.
        resolveHost();
        registerHost(currentHost);
    }

    /**
     * Uses the NV network stack when it has been initialized, otherwise a fresh OkHttpClient for
     * each registered host.
     */
    private RawCall.Factory createCallFactory() {
        if (NVGlobal.isInit()) {
            Context context = NVGlobal.context();
            return NVNetworkCallFactory.create(new NVDefaultNetworkService(context));
        } else {
            return OkHttp3CallFactory.create(new OkHttpClient());
        }
    }

    private void resolveHost() {
        currentHost = MapSettingsStore.getInstance(MapSdkContext.getContext()).getString("key_map_mtmap_sdk_host");
        // A stored host is used only if it is non-empty and https; otherwise a random index 0 to 4
        // picks a backup, where 0 adds no suffix and 3 adds "03" after "api-map".
        if (TextUtils.isEmpty(currentHost) || !currentHost.startsWith("https://")) {
            // 随机选择一个备用域名并缓存
            Random random = new Random();
            int backupIndex = random.nextInt(5);
            String backupPath;
            if (backupIndex == 0) {
                backupPath = "";
            } else {
                backupPath = "0" + backupIndex;
            }

            currentHost = String.format("https://api-map%s.example", backupPath);
            // Persisting the choice makes later instances and launches reuse the same backup host.
            MapSettingsStore.getInstance(MapSdkContext.getContext()).putString("key_map_mtmap_sdk_host", currentHost);
        } else {
            currentHost = MapSettingsStore.getInstance(MapSdkContext.getContext()).getString("key_map_mtmap_sdk_host");
        }
    }

    /**
     * Mutates and returns the caller's map; a null map stays null, so no common parameters are
     * sent. page_id and cid are added only when a current page key exists.
     */
    private Map<String, Object> addCommonParams(Map<String, Object> params) {
        if (params != null) {
            params.put("appid", PreferenceStore.getInstance().getAppId());

            String curPageInfoKey = MapInitializer.getCurPageInfoKey();
            if (curPageInfoKey != null) {
                params.put("page_id", curPageInfoKey);
                params.put("cid", Statistics.getPageName(curPageInfoKey));
            }

            params.put("mapsdk_ver", "3.1116.6-SNAPSHOT");

            // The SDK keeps no user id apart from its stored user key; this build sends that key.
            params.put("userid", PreferenceStore.getInstance().getUserKey());
        }
        return params;
    }

    /**
     * On failure the response is null, so the download figure is reported as 0.
     */
    private void reportTraffic(Request request, Response<ResponseBody> response) {
        Map<String, Float> metrics = new HashMap<>();
        int reqBytes = HttpUtil.computeRequestBytes(request);

        int resBytes = HttpUtil.computeResponseBytes(response);
        metrics.put("MTMapUploadFlow", (float) reqBytes);
        metrics.put("MTMapDownloadFlow", (float) resBytes);
        MapReport.mapCatReport(null, metrics);
    }

    private void registerHost(String host) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(host).callFactory(createCallFactory());

        // Only non-stage hosts get MtRetrofitInterceptor and the debug interceptor that logs each
        // URL and its mtgsig header.
        if (!TextUtils.equals(host, stageHost)) {
            builder.addInterceptor(new MtRetrofitInterceptor()).addInterceptor(new Interceptor2() {
                @Override
                public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
                    Request request = chain.request();
                    MtMapLogger.logDebug("url: " + request.url());
                    MtMapLogger.logDebug("mtgsig: " + request.header("mtgsig"));
                    return chain.proceed(request);
                }
            });
        }

        Retrofit retrofit = builder.build();

        RenderService service = retrofit.create(RenderService.class);

        // Replaces any service already stored for the same host.
        services.put(host, service);
    }

    @Override
    public void cancel(HttpResponse httpResponse) {
        // Does nothing for an HttpResponse that is not pending; the entry is removed by the
        // callback, not here.
        if (pendingCalls.containsKey(httpResponse)) {
            Call<ResponseBody> request = pendingCalls.get(httpResponse);
            if (request != null) {
                request.cancel();
            }
        }

    }

    @Override
    public void get(Uri url, Map<String, Object> headers, Map<String, Object> params, HttpResponse httpResponse) {
        // getHost excludes the port, so path keeps everything after the scheme and host name,
        // including any port, path and query.
        String host = url.getScheme() + "://" + url.getHost();
        String path = url.toString().replaceFirst(host, "");

        params = addCommonParams(params);

        // STAGE mode sends every request to the stage host; otherwise only requests aimed at the
        // stage or default host are redirected to currentHost, and other hosts are used as given.
        switch (MapsInitializer.getMode()) {
            case STAGE:
                host = stageHost;
                break;
            default:
                if (TextUtils.equals(host, stageHost) || TextUtils.equals(host, defaultHost)) {
                    host = currentHost;
                }
        }
        // currentHost was registered in the constructor, so only other hosts are registered here,
        // once each.
        if (!TextUtils.equals(host, currentHost)) {
            if (!services.containsKey(host)) {
                registerHost(host);
            }
        }
        RenderService service = services.get(host);

        Call<ResponseBody> call = service.get(path, headers, params);
        if (call != null) {
            pendingCalls.put(httpResponse, call);
            enqueue(call, httpResponse);
        }

    }

    @Override
    public void post(Uri url, Map<String, Object> headers, Map<String, Object> params, HttpResponse httpResponse) {
    }

    private void enqueue(Call<ResponseBody> call, final HttpResponse httpResponse) {
        call.enqueue(new RetrofitCallback2<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                httpResponse.onFailure(new Exception(t));
                // call.request() may be null here; computeRequestBytes then counts 0 upload bytes.
                reportTraffic((call == null) ? null : call.request(), null);
                pendingCalls.remove(httpResponse);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                List<Header> responseHeaders = response.headers();
                Map<String, Object> headers = new HashMap<>();
                // Duplicate header names keep only the last value.
                for (Header header : responseHeaders) {
                    headers.put(header.getName(), header.getValue());
                }

                byte[] body = null;
                InputStream input = null;
                try {
                    // The body is read whenever it is present; otherwise onResponse gets a null
                    // body.
                    if (response.body() != null) {
                        input = response.body().source();
                        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
                        byte[] buff = new byte[1024];
                        int rc = 0;
                        // Reads in 1 KB chunks until the stream reports end with -1.
                        while ((rc = input.read(buff)) != -1) {
                            swapStream.write(buff, 0, rc);
                        }
                        body = swapStream.toByteArray();
                        input.close();
                        swapStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This invokes httpResponse.onFailure and removes the entry; onResponse is
                    // not called.
                    onFailure(call, e);
                    return;
                } finally {
                    // Closes the stream on the path where reading threw before the in-try close
                    // was reached.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                // The caller is notified before traffic is reported and before the pending entry
                // is removed.
                httpResponse.onResponse(response.code(), headers, body);
                reportTraffic((call != null) ? call.request() : null, response);
                pendingCalls.remove(httpResponse);
            }
        });
    }

}
