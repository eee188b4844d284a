package com.meituan.epassport.base.thirdparty;

import android.net.Uri;

import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.sankuai.ng.retrofit2.http.FieldMap;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.POST;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * WeChat log-in of the passport SDK. The authorization itself needs the WeChat app and its SDK,
 * which this build does not hold, so {@link #start()} reports it as failed; a code obtained
 * otherwise is logged in with through the passport service.
 */
public class ThirdBindPresenterImpl implements ThirdBindPresenter {

    /**
     * The passport service's log-in with a WeChat code.
     */
    interface ThirdLoginApi {
        @FormUrlEncoded
        @POST("/gw/third/wechat/thirdTokenLogin")
        Observable<EPassportApiResponse<TokenBaseModel>> loginByWX(@FieldMap Map<String, String> params);
    }

    private final ThirdBindView view;
    private final int thirdBindType;
    private final Uri scanUri;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ThirdBindPresenterImpl(ThirdBindView view, int thirdBindType, Uri scanUri) {
        if (view == null) {
            throw new NullPointerException("ThirdBindView is null");
        }
        this.view = view;
        this.thirdBindType = thirdBindType;
        this.scanUri = scanUri;
    }

    @Override
    public void start() {
        view.onWechatAuthFailed();
    }

    /**
     * Logs in with the code: a token goes to onTokenReceived, an answer without one (no account
     * bound to the code yet) to onNeedThirdPartBind, a refusal or failure to onWechatLoginError.
     */
    @Override
    public void requestBind(String thirdType, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("thirdCategory", thirdType);
        params.put("bgSource", String.valueOf(thirdBindType));
        view.showLoading();
        subscriptions.add(ApiServiceFactory.getInstance().getService(ThirdLoginApi.class)
                .loginByWX(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    if (!response.isSuccess()) {
                        view.onWechatLoginError(new ServerException(response.getStatusCode(), response.getStatusMessage("")));
                    } else if (response.getData() == null || response.getData().getAccessToken() == null) {
                        view.onNeedThirdPartBind(code, false);
                    } else {
                        view.onTokenReceived(response.getData());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onWechatLoginError(throwable);
                }));
    }

    @Override
    public String getLogTag() {
        return "ThirdBindPresenter(" + thirdBindType + (scanUri == null ? "" : ", " + scanUri) + ")";
    }

    @Override
    public void onPause() {
    }

    /**
     * Cancels the log-in still running, so no result reaches a destroyed screen.
     */
    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
