/*
 * Singleton Retrofit client that asks the share service to shorten a long URL. The first
 * getInstance call builds Retrofit with the shared call factory and converter factory.
 * requestShortUrl then creates the service proxy and returns a Call that has not run yet, so the
 * caller must execute or enqueue it.
 */
package com.sankuai.android.share.keymodule.shortURL.request;

import android.content.Context;

import com.sankuai.android.share.util.RequestIdUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

public class ShareShortUrlClient {

    private static volatile ShareShortUrlClient instance;

    private Retrofit retrofit;

    private ShareShortUrlClient(Context context) {

        retrofit = new Retrofit.Builder()
                .baseUrl("https://i.share.example")
                .callFactory(CallFactoryProvider.getCallFactory(context))
                .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
                .build();
    }


    /**
     * Only the first caller's context reaches the constructor; contexts passed later are ignored
     * once the instance exists.
     */
    public static ShareShortUrlClient getInstance(Context context) {

        if (instance == null) {
            synchronized (ShareShortUrlClient.class) {
                if (instance == null) {
                    instance = new ShareShortUrlClient(context);
                }
            }
        }

        return instance;
    }


    public Call<ShareShortUrlBean> requestShortUrl(String longUrl) {

        Map<String, Object> params = new HashMap<>();
        params.put("requestId", RequestIdUtils.createRequestId(6));
        params.put("longUrl", longUrl);

        // A new service proxy is created on every request rather than kept in a field.
        ShareShortUrlRetrofitService shareCacheService = retrofit.create(ShareShortUrlRetrofitService.class);
        return shareCacheService.getShareShortUrl(params);
    }
}
