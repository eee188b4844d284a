package com.meituan.epassport.base.login;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.login.model.SmsInfo;
import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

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
        view.showLoading();
        view.onRequestStart();
        subscriptions.add(call
                .flatMap(LoginPresenter::checkStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onRequestFinish();
                    view.onTokenReceived(response.getData());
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
