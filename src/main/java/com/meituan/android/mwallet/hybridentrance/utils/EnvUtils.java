/*
 * Looks up the device UUID and fetches a remote config module asynchronously. fetchSkylightConfig
 * gets the singleton ApiClient, which builds one Retrofit client with 3-second timeouts on first
 * use and reuses it. It then creates a PortmService proxy and enqueues a GET, and the result
 * reaches the caller's callback.
 */
package com.meituan.android.mwallet.hybridentrance.utils;

import android.content.Context;

import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import okhttp3.OkHttpClient;
import unnamed.RetrofitCallback2;

public class EnvUtils {

    /**
     * Holder-idiom singleton: InstanceHolder is initialized by the JVM on the first getInstance
     * call, creating exactly one ApiClient.
     */
    static class ApiClient {
        private Retrofit retrofit;

        private static class InstanceHolder {
            private static final ApiClient instance = new ApiClient();
        }

        public static ApiClient getInstance() {
            return InstanceHolder.instance;
        }


        private RawCall.Factory createOkHttpClient() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.connectTimeout(3L, unit);
            builder.readTimeout(3L, unit);
            builder.writeTimeout(3L, unit);
            // Wraps the configured OkHttp client so Retrofit can use it as its raw call factory.
            return OkHttp3CallFactory.create(builder.build());
        }

        protected Retrofit getRetrofit() {
            // Built on the first call and reused afterwards.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl("https://portal.example/horn/v1/")
                        .callFactory(createOkHttpClient())
                        .build();
            }

            return retrofit;
        }
    }

    public static String getUuid(Context context) {
        try {
            return GetUUID.getInstance().getUUID(context);
        } catch (Exception e) {
            // A failed lookup yields an empty string rather than propagating the exception.
            return "";
        }
    }

    public static void fetchSkylightConfig(HashMap<String, String> config, RetrofitCallback2<ResponseBody> callback) {
        // Each entry of config becomes a query parameter.
        ApiClient.getInstance().getRetrofit().create(PortmService.class).toResponse(config).enqueue(callback);
    }

    interface PortmService {
        /**
         * Resolved against the base URL, giving …/horn/v1/modules/skylight_config.
         */
        @GET("modules/skylight_config")
        Call<ResponseBody> toResponse(@QueryMap HashMap<String, String> config);
    }
}
