/*
 * Wraps a Retrofit-generated ScanService for uploading images and fetching configuration, and
 * returns the results as RxJava Observables. A Builder supplies the online and test base URLs and
 * chooses between them. init must run before any request, because only init builds the Retrofit
 * instance on the shared call factory from CallFactoryProvider and creates scanService.
 */
package com.meituan.android.edfu.cvlog.netservice;

import android.content.Context;

import com.meituan.android.edfu.cvlog.netservice.bean.ConfigResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageResult;
import com.meituan.android.edfu.cvlog.netservice.bean.ImageSaveRequest;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ScanApiClient {

    private Retrofit retrofit;
    private String currentUrl = "https://api.example/";
    private String onlineUrl = "https://api.example/";
    private boolean useTestUrl = false;
    private String testUrl;
    private ScanService scanService;

    private Context context;

    /**
     * Overwrites the field defaults with the builder's values, including null for any URL the
     * builder never set.
     */
    public ScanApiClient(Builder builder) {
        this.onlineUrl = builder.onlineUrl;
        this.testUrl = builder.testUrl;
        this.useTestUrl = builder.useTestUrl;
    }

    public void init(Context context) {

        this.context = context;
        // The base URL is chosen once per init; with useTestUrl true and no test URL set, Retrofit
        // is given null as its base URL.
        currentUrl = useTestUrl ? testUrl : onlineUrl;

        retrofit = new Retrofit.Builder().baseUrl(currentUrl)
                .addConverterFactory(unnamed.GsonConverterFactory2.createDefault())
                .callFactory(CallFactoryProvider.getCallFactory(context))
                .addInterceptor(new ExcludeRule())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        scanService = retrofit.create(ScanService.class);

    }

    public Observable<ImageResult> uploadImage(ImageSaveRequest saveRequest) {
        // Both subscription and delivery happen on the computation scheduler, so subscribers
        // receive results off the main thread and must switch threads themselves before touching
        // UI.
        return scanService.saveImage(saveRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());
    }

    public Observable<ConfigResult> fetchConfig(String method, String tags) {
        return scanService.getConfig(method, tags)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());
    }

    public static class Builder {
        private boolean useTestUrl;
        private String onlineUrl;
        private String testUrl;

        public Builder setUseTestUrl(boolean useTestUrl) {
            this.useTestUrl = useTestUrl;
            return this;
        }

        public Builder setTestUrl(String testUrl) {
            this.testUrl = testUrl;
            return this;
        }

        public Builder setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
            return this;
        }

        public ScanApiClient build() {
            return new ScanApiClient(this);
        }


    }
}
