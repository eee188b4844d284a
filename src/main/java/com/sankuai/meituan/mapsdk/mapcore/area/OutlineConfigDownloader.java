/*
 * Downloads a resource from an absolute URL through a Retrofit client built once when the class
 * loads. The client uses ten-second connect and read timeouts and retries on connection failure.
 * download2 only creates the call, which the caller must execute or enqueue.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import unnamed.GsonConverterFactory2;
import unnamed.ServerConfig2;

/**
 * Description:
 * Outline config downloader
 */
class OutlineConfigDownloader {

    private interface DownloaderApi {
        /**
         * A bare GET with no path, so each call supplies its full address through the Url
         * parameter.
         */
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private static Retrofit retrofit;
    private static DownloaderApi api;

    static {
        // The client and the API are shared static state for all downloads.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig2.BASE_URL)
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .callFactory(OkHttp3CallFactory.create(client))
                .build();
        api = retrofit.create(DownloaderApi.class);
    }

    public static Call<ResponseBody> download2(String url) {
        // The body comes back as raw ResponseBody, so the caller reads and closes it.
        return api.download(url);
    }

}
