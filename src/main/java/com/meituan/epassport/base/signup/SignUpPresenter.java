/*
 * Drives phone sign-up by building parameter maps and sending either an SMS code request or an
 * account sign-up request through the API, then reporting the result to the view on the main
 * thread. Requests run on the io scheduler, and their subscriptions are gathered in one composite
 * so that hide() can cancel everything in flight. A failure goes first to YodaErrorHandler with
 * the request's parameters and a retry action. That action re-enters the same private send method,
 * so a retry shows loading again. A successful sign-up stores the returned token model before the
 * view is told.
 */
package com.meituan.epassport.base.signup;

import com.meituan.epassport.base.YodaErrorHandler;
import com.meituan.epassport.base.datastore.AccountStore;
import com.meituan.epassport.base.network.BaseApiService;
import com.meituan.epassport.base.network.IEpassportBaseApi;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import unnamed.TokenExpiryAdjuster;
import unnamed.ResponseSubscriber;
import unnamed.RxTransformers;
import unnamed.SafeNextSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SignUpPresenter implements SignUpContract {

    /**
     * Holds every request subscription so hide() can cancel them; clear() unsubscribes them but
     * leaves the composite usable for later requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final SignUpView view;
    private final IEpassportBaseApi api;


    /**
     * Takes the API as an argument so another implementation can be supplied; the one-argument
     * constructor uses the shared BaseApiService instance.
     */
    public SignUpPresenter(SignUpView view, IEpassportBaseApi api) {
        this.view = view;
        this.api = api;
    }

    public SignUpPresenter(SignUpView view) {
        this(view, BaseApiService.getInstance());
    }

    /**
     * Converts the int code to its decimal string for the interCode key, e.g. 86 becomes "86".
     */
    public void requestSmsCode(int code, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("interCode", String.valueOf(code));
        sendSmsCode(params);
    }

    /**
     * Shows loading first; each way out of the chain (error handler, onNext or onError) hides it
     * again.
     */
    private void sendSmsCode(final Map<String, String> params) {
        view.showLoading();
        subscriptions.add(api.sendSignUpSmsCode(params)
                .compose(RxTransformers.<NormalResponse>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    // 网络请求失败
                    view.hideLoading();
                    // Because it gets params and a retry action, the handler can resend with the
                    // map it passes back, which re-enters sendSmsCode and shows loading again;
                    // whatever Observable it returns replaces the failed one.
                    return YodaErrorHandler.handleYodaError(view.getHostActivity(),
                            throwable, params, param -> sendSmsCode(param));
                })
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {

                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> response) {
                        // 验证码发送成功
                        view.hideLoading();
                        view.onSmsSent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 验证码发送失败
                        view.hideLoading();
                        view.onSmsError(e);
                    }
                })));
    }

    // 注册
    public void signUp(int code, String mobile, String smsCode) {
        signUp(code, mobile, smsCode, "SMS");
    }

    public void signUp(int code, String mobile, String smsCode, String verifyType) {
        signUp(code, mobile, smsCode, verifyType, "");
    }

    /**
     * Every key is always put, so a null argument is stored as a null value rather than left out;
     * the shorter overloads fill verifyType with "SMS" and extChannel with an empty string.
     */
    public void signUp(int code, String mobile, String smsCode, String verifyType, String extChannel) {

        Map<String, String> params = new HashMap<>();
        params.put("interCode", String.valueOf(code));
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        params.put("verifyType", verifyType);
        params.put("extChannel", extChannel);
        submitAccountSignUp(params);
    }

    private void submitAccountSignUp(final Map<String, String> params) {
        view.showLoading();
        // Same shape as sendSmsCode, plus TokenExpiryAdjuster's map step, which runs on the io
        // thread because it sits before observeOn.
        subscriptions.add(api.accountSignUp(params)
                .compose(RxTransformers.<TokenBaseModel>transformer())
                .subscribeOn(Schedulers.io())
                .map(TokenExpiryAdjuster.<TokenBaseModel>adjustTokenResponses())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    view.hideLoading();
                    // A retry re-enters submitAccountSignUp with the map the handler supplies, so
                    // the whole request and its loading state start over.
                    return YodaErrorHandler.handleYodaError(view.getHostActivity(),
                            throwable, params, param -> submitAccountSignUp(param));
                })
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<TokenBaseModel>>() {

                    @Override
                    public void onNext(EPassportApiResponse<TokenBaseModel> response) {
                        //注册成功
                        view.hideLoading();
                        // 保存用户信息
                        AccountStore.saveTokenModel(response.getData());
                        // The token is saved in AccountStore before the view is told, so code run
                        // from onSignUpSuccess can already read it.
                        view.onSignUpSuccess(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //注册失败
                        view.hideLoading();
                        view.onSignUpError(e);
                    }
                })));
    }

    @Override
    public void hide() {
        // Cancels every pending request so that its view callbacks stop being delivered; show and
        // setLoading do nothing here.
        subscriptions.clear();
    }

    @Override
    public void show() {
    }

    @Override
    public void setLoading(boolean loading) {

    }
}
