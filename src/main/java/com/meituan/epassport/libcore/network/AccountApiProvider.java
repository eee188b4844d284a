package com.meituan.epassport.libcore.network;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.mtnetwork.ClientProvider;

import rx.Observable;

/**
 * The log-in service's own requests on the passport host (EPassportEnv's scheme and host).
 */
public class AccountApiProvider {

    /**
     * The requests of the log-in service that the pages make here.
     */
    public interface AccountApi {

        /**
         * The image of a captcha (captcha_v_token) for a verify event.
         */
        @GET("/bizverify/captcha")
        Observable<ResponseBody> captcha(@Query("captcha_v_token") String captchaToken, @Query("verify_event") int verifyEvent);
    }

    private AccountApiProvider() {
    }

    public static AccountApi getApi() {
        return new Retrofit.Builder()
                .baseUrl(EPassportEnv.INSTANCE.getScheme() + "://" + EPassportEnv.INSTANCE.getHost())
                .callFactory(ClientProvider.getClient(EPassportSdkManager.getContext()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AccountApi.class);
    }
}
