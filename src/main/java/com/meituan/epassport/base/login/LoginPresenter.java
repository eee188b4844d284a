package com.meituan.epassport.base.login;

import com.meituan.epassport.base.datastore.AccountStore;
import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.login.model.SmsInfo;
import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.ApiServiceHolder;
import unnamed.WeixinAppIdReader;

/**
 * Runs the account and phone log-in and the log-in code request through the passport service
 * (BaseApiService) and reports each outcome to the LoginView on the main thread. A refusal of the
 * service reaches the view as a ServerException with the service's code and message.
 */
public class LoginPresenter {

    private final LoginView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public LoginPresenter(LoginView view) {
        if (view == null) {
            throw new NullPointerException("LoginView is null");
        }
        this.view = view;
    }

    /**
     * Logs in with log-in name and password.
     */
    public void login(String account, String password, boolean rememberPwd, int interCode) {
        Map<String, String> params = new AccountInfoNew(interCode, account, password, rememberPwd).createPostMap();
        requestToken(BaseApiService.getInstance().accountLogin(params));
    }

    /**
     * Logs in with phone number and the log-in code sent to it.
     */
    public void login(int interCode, String mobile, String smsCode) {
        Map<String, String> params = new MobileInfoNew(interCode, mobile, smsCode).createPostMap();
        requestToken(BaseApiService.getInstance().mobileLogin(params));
    }

    /**
     * Logs in with log-in name and password (area code 86), then binds the WeChat account of
     * wxCode to it.
     */
    public void loginWithAccount(String account, String password, boolean rememberPwd, String wxCode) {
        Map<String, String> params = new AccountInfoNew(86, account, password, rememberPwd).createPostMap();
        requestToken(BaseApiService.getInstance().accountLogin(params), wxCode);
    }

    /**
     * Logs in with phone number and log-in code, then binds the WeChat account of wxCode to it.
     */
    public void loginWithMobile(int interCode, String mobile, String smsCode, String wxCode) {
        Map<String, String> params = new MobileInfoNew(interCode, mobile, smsCode).createPostMap();
        requestToken(BaseApiService.getInstance().mobileLogin(params), wxCode);
    }

    /**
     * Asks the service to send a log-in code to the phone.
     */
    public void sendSmsCode(int interCode, String mobile) {
        view.showLoading();
        subscriptions.add(BaseApiService.getInstance()
                .sendLoginSmsCode(SmsInfo.createInfo(interCode, mobile).createPostMap())
                .flatMap(LoginPresenter::checkStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSmsCodeSent();
                }, throwable -> {
                    view.hideLoading();
                    view.onRequestError(throwable);
                }));
    }

    private void requestToken(Observable<? extends EPassportApiResponse<? extends TokenBaseModel>> call) {
        requestToken(call, null);
    }

    /**
     * Runs the log-in call and stores the account and token it gives (AccountStore, as the SDK's other
     * log-in paths do); with a WeChat code, the token's account is bound to it before the
     * view gets the token (a failed bind keeps the log-in and is reported through onRequestError).
     */
    private void requestToken(Observable<? extends EPassportApiResponse<? extends TokenBaseModel>> call, String wxCode) {
        view.showLoading();
        view.onRequestStart();
        subscriptions.add(call
                .flatMap(LoginPresenter::checkStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    TokenBaseModel token = response.getData();
                    AccountStore.saveTokenModel(token);
                    if (wxCode == null || !ApiServiceHolder.isAvailable() || token == null || token.getAccessToken() == null) {
                        view.hideLoading();
                        view.onRequestFinish();
                        view.onTokenReceived(token);
                        return;
                    }
                    Map<String, String> bind = new HashMap<>();
                    bind.put("accessToken", token.getAccessToken().getAccessToken());
                    bind.put("code", wxCode);
                    bind.put("appid", WeixinAppIdReader.getWeixinKey(view.getFragmentActivity()));
                    bind.put("thirdCategory", "WECHAT_MOBILE_APP");
                    subscriptions.add(ApiServiceHolder.getInstance().bindWX(bind)
                            .flatMap(LoginPresenter::checkStatus)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bound -> {
                                view.hideLoading();
                                view.onRequestFinish();
                                view.onTokenReceived(token);
                            }, error -> {
                                view.hideLoading();
                                view.onRequestFinish();
                                view.onRequestError(error);
                                view.onTokenReceived(token);
                            }));
                }, throwable -> {
                    view.hideLoading();
                    view.onRequestFinish();
                    view.onLoginError(throwable);
                }));
    }

    /**
     * Passes a response with status code 0 on and turns any other into a ServerException.
     */
    private static <T extends EPassportApiResponse<?>> Observable<T> checkStatus(T response) {
        if (response.isSuccess()) {
            return Observable.just(response);
        }
        return Observable.error(new ServerException(response.getStatusCode(), response.getStatusMessage("")));
    }

    public void onPause() {
    }

    /**
     * Cancels the calls still running, so no result reaches a destroyed screen.
     */
    public void onDestroy() {
        subscriptions.clear();
    }
}
