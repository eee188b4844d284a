/*
 * Wraps one Retrofit instance bound to a base URL. It implements MFlutterApiRetrofitService by
 * forwarding each request method to a Retrofit-generated implementation of that same interface.
 * Instances come only from create, which ServiceFactory calls once per base URL. The builder adds
 * the call factory from ClientProvider, an RxJava call adapter, a default Gson converter and, when
 * given, extra interceptors.
 */
package com.sankuai.mtnetwork;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.util.List;
import java.util.Map;

public class RetrofitService implements MFlutterApiRetrofitService {
    /**
     * Built once in the constructor and never reassigned afterwards.
     */
    private Retrofit retrofit;


    public static RetrofitService create(Context context, String baseUrl, List<Interceptor2> interceptors){
        return new RetrofitService(context, baseUrl, interceptors);
    }

    private RetrofitService(Context context, String baseUrl, List<Interceptor2> interceptors) {
        // ClientProvider receives the application context, so the client is tied to the
        // application rather than to whatever context the caller passed.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl).callFactory(ClientProvider.getClient(context.getApplicationContext()))
                .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(unnamed.GsonConverterFactory2.createDefault());
        // Interceptors are added only when the list is non-null and non-empty; otherwise the
        // builder keeps its default chain.
        if(!ListUtils.isEmpty(interceptors)){
            builder.addInterceptors(interceptors);
        }

        retrofit = builder.build();
    }

    @Override
    public Call<JsonObject> getRequest(Map<String, String> headers, String url, Map<String, Object> query) {

        // Every request method asks retrofit for a new implementation of the interface and passes
        // its arguments through unchanged; the returned Call has not run yet.
        return retrofit.create(MFlutterApiRetrofitService.class).getRequest(headers, url, query);
    }

    @Override
    public Call<JsonObject> postJsonRequest(Map<String, String> headers, String url, Map<String, Object> query, Map<String, Object> body) {
        return retrofit.create(MFlutterApiRetrofitService.class).postJsonRequest(headers,url,query,body);
    }

    @Override
    public Call<JsonObject> postFormRequest(Map<String, String> headers, String url, Map<String, Object> query, Map<String, Object> body) {
        return retrofit.create(MFlutterApiRetrofitService.class).postFormRequest(headers,url,query,body);
    }

    @Override
    public Call<JsonObject> uploadFileRequest(Map<String, String> headers, String url, Map<String, Object> query, Map<String, RequestBody> partMap, List<MultipartBody.Part> parts) {
        // partMap and parts are forwarded as given, to be sent as the parts of the multipart
        // upload.
        return retrofit.create(MFlutterApiRetrofitService.class).uploadFileRequest(headers,url,query,partMap,parts);
    }

}
