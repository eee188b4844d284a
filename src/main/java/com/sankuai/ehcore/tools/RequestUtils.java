package com.sankuai.ehcore.tools;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import okhttp3.OkHttpClient;
import unnamed.RetrofitCallback2;

/**
 * Downloads the skeleton module's files: the skeleton packages named in its config and the
 * Lottie animations its skeletons play. Answers arrive through the given callback.
 */
public final class RequestUtils {

    /**
     * Where the skeleton packages are served from. This build's choice: the tree names no host.
     */
    private static final String SKELETON_PACKAGE_BASE_URL = "https://localhost/ehcore/skeleton/";

    interface FileService {
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    private static volatile RequestUtils instance;

    private final FileService service;

    private RequestUtils() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SKELETON_PACKAGE_BASE_URL)
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .build();
        service = retrofit.create(FileService.class);
    }

    public static RequestUtils getInstance() {
        if (instance == null) {
            synchronized (RequestUtils.class) {
                if (instance == null) {
                    instance = new RequestUtils();
                }
            }
        }
        return instance;
    }

    /** Fetches the skeleton package file of the given name, e.g. "home.json". */
    public void requestSkeletonPackage(String fileName, RetrofitCallback2<ResponseBody> callback) {
        service.download(SKELETON_PACKAGE_BASE_URL + fileName).enqueue(callback);
    }

    /** Fetches a Lottie animation from its full URL. */
    public void requestLottie(String url, RetrofitCallback2<ResponseBody> callback) {
        service.download(url).enqueue(callback);
    }
}
