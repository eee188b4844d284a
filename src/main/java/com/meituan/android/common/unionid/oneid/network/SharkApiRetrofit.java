/*
 * Lazily builds one shared Retrofit client on the OneId base URL and forwards post, put and IP
 * calls to the generated ReportApiRetrofitService. The call factory is chosen once, when the
 * instance is constructed. A factory set after the first getInstance call only takes effect after
 * release clears the instance.
 */
package com.meituan.android.common.unionid.oneid.network;

import com.meituan.android.common.unionid.oneid.OneIdConstants;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Url;

import unnamed.Call4;

public class SharkApiRetrofit {
    public ReportApiRetrofitService service;

    private Retrofit retrofit;

    private static final String DEFAULT_NETWORK_NAME = "defaultnvnetwork";

    private volatile static SharkApiRetrofit sInstance = null;

    /**
     * Uses the external factory when one was set; otherwise it falls back to the named default
     * network.
     */
    private SharkApiRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(OneIdConstants.ONE_ID_BASE_URL);
        if (externalFactory != null) {
            builder.callFactory(externalFactory);
        } else {
            builder.callFactory(DEFAULT_NETWORK_NAME);
        }
        retrofit = builder.build();
        service = retrofit.create(ReportApiRetrofitService.class);
    }

    private static Call4.HttpClientInterface externalFactory;

    public static void setCallFactory(Call4.HttpClientInterface factory) {
        externalFactory = factory;
    }

    /**
     * This is double-checked lazy creation, where the volatile field lets other threads see a
     * fully built instance.
     */
    public static SharkApiRetrofit getInstance() {
        if (null == sInstance) {
            synchronized (NewStatisticsApiRetrofit.class) {
                if (null == sInstance) {
                    sInstance = new SharkApiRetrofit();
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears both statics, so the next getInstance builds a fresh client with whatever factory is
     * set by then.
     */
    public static void release() {
        externalFactory = null;
        sInstance = null;
    }

    /**
     * The three string arguments pass unchanged to the service method.
     */
    public Call<ResponseBody> postData(@Url String url, @Body RequestBody body, String mtgfg, String wns, String age) {
        return service.postData(url, body, mtgfg, wns, age);
    }

    public Call<ResponseBody> putData(@Url String url, @Body RequestBody body, String mtgfg, String wns, String age) {
        return service.putData(url, body, mtgfg, wns, age);
    }

    public Call<ResponseBody> postIp(@Url String url, @Body RequestBody body) {
        return service.postIp(url, body);
    }
}
