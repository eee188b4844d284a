/*
 * A singleton facade that implements IEpassportBaseApi by forwarding each call to the Retrofit
 * proxy from ApiServiceFactory. Each returned Observable is passed through ResponseUtils.unwrap.
 * The only state it holds is its own instance. getApi looks up the cached proxy on every call, so
 * all methods share one proxy. getInstance creates the facade lazily with double-checked locking
 * and writes one log line when it first builds it.
 */
package com.meituan.epassport.base.network;

import com.meituan.epassport.base.login.model.LogoutResult;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NoSecretDataModel;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.utils.ResponseUtils;

import java.util.Map;

import rx.Observable;

public class BaseApiService implements IEpassportBaseApi {

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile BaseApiService instance = null;

    private BaseApiService() {
    }

    /**
     * After the first call the factory returns the cached proxy, so this lookup on every request
     * does not rebuild it.
     */
    private IEpassportBaseApi getApi() {
        return ApiServiceFactory.getInstance().getService(IEpassportBaseApi.class);
    }

    public static BaseApiService getInstance() {
        if (instance == null) {
            synchronized (BaseApiService.class) {
                if (instance == null) {
                    instance = new BaseApiService();
                    // Runs only inside the locked creation branch, so the line is logged once per
                    // process.
                    EpassportLogger.log("EpassportBaseApiService", "sdk version name:7.16.1");
                }
            }
        }
        return instance;
    }

    /**
     * Every override has this shape: the argument goes unchanged to the proxy method of the same
     * name, and the result is unwrapped and returned without subscribing here, so the caller's
     * subscription drives the request.
     */
    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> accountSignUp(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().accountSignUp(params));
    }

    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> accountLogin(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().accountLogin(params));
    }

    @Override
    public Observable<EPassportApiResponse<MobileSwitchResponse>> mobileLogin(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().mobileLogin(params));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendLoginSmsCode(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().sendLoginSmsCode(params));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendSignUpSmsCode(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().sendSignUpSmsCode(params));
    }

    @Override
    public Observable<EPassportApiResponse<NormalResponse>> sendLoginVoiceCode(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().sendLoginVoiceCode(params));
    }

    @Override
    public Observable<EPassportApiResponse<RefreshToken>> refreshToken(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().refreshToken(params));
    }

    @Override
    public Observable<EPassportApiResponse<LogoutResult>> logout(Map<String, String> params) {
        return ResponseUtils.unwrap(getApi().logout(params));
    }

    /**
     * Takes the access token as a bare string instead of a parameter map and passes it through as
     * is.
     */
    @Override
    public Observable<EPassportApiResponse<TokenBaseModel>> getBgSources(String accessToken) {
        return ResponseUtils.unwrap(getApi().getBgSources(accessToken));
    }

    /**
     * Like getBgSources, it takes a single string argument and forwards it unchanged.
     */
    @Override
    public Observable<EPassportApiResponse<NoSecretDataModel>> noSecretLoginAccountInfo(String tempTicket) {
        return ResponseUtils.unwrap(getApi().noSecretLoginAccountInfo(tempTicket));
    }

}
