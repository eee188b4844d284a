/*
 * Asks the sendRmsSignUpSmsCode endpoint to send a sign-up SMS code to a mobile number and returns
 * the model on the main thread. Callers chain setParams and the callback setters, then call
 * execute. That builds a two-entry form map and hands it to submit. Errors pass through
 * YodaErrorHandler, which can replay submit with its own params before anything reaches the error
 * callback.
 */
package com.meituan.epassport.subaccount.rmsaccount;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.YodaErrorHandler;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.subaccount.network.SubAccountApiService;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsSignUpSmsModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SignUpSmsRequest {

    /**
     * Weak reference so a pending SMS request does not retain the activity; recovery needs it to
     * still be alive.
     */
    private WeakReference<FragmentActivity> activityRef;
    private CompositeSubscription subscriptions;

    protected SubAccountSuccessCallback<RmsSignUpSmsModel> successCallback;
    protected SubAccountErrorCallback errorCallback;

    private String mobile;
    private String interCode;

    public SignUpSmsRequest(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Stores values only; interCode may be left empty because execute supplies a default.
     */
    public SignUpSmsRequest setParams(String interCode, String mobile) {
        this.interCode = interCode;
        this.mobile = mobile;

        return this;
    }

    public SignUpSmsRequest setSuccessCallback(SubAccountSuccessCallback<RmsSignUpSmsModel> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public SignUpSmsRequest setErrorCallback(SubAccountErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Requires only a non-empty mobile; otherwise it returns without calling any callback. An
     * empty interCode is set to "86" and kept in the field, so the map always holds both keys.
     */
    public void execute() {
        if (!TextUtils.isEmpty(mobile)) {
            if (TextUtils.isEmpty(interCode)) {
                interCode = String.valueOf(86);
            }
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("interCode", interCode);
            submit(params);
        }
    }

    /**
     * The io scheduler carries the request and the main thread receives the result, the recovery
     * step and the callbacks.
     */
    private void submit(Map<String, String> params) {
        subscriptions.add(SubAccountApiService
                .getInstance()
                .sendRmsSignUpSmsCode(params)
                .compose(RxTransformers.<RmsSignUpSmsModel>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(e -> recoverFromError(params, e))
                .subscribe(
                        model -> notifySuccess(model),
                        throwable -> notifyError(throwable)
                ));
    }

    /**
     * With a live activity, YodaErrorHandler decides the follow-up observable and may call submit
     * again with new params, which opens another subscription. Otherwise the error flows on to
     * notifyError as is.
     */
    private Observable<EPassportApiResponse<RmsSignUpSmsModel>> recoverFromError(Map params, Throwable throwable) {
        if (activityRef != null && activityRef.get() != null) {
            return YodaErrorHandler.handleYodaError(activityRef.get(), throwable, params,
                    params1 -> submit(params1));
        }
        return Observable.error(throwable);
    }

    /**
     * Hands the caller response.getData(), not the wrapper; it is skipped when either is null.
     */
    private void notifySuccess(EPassportApiResponse<RmsSignUpSmsModel> response) {
        if (successCallback != null && response != null) {
            successCallback.onSuccess(response.getData());
        }
    }

    /**
     * Errors are dropped if no callback was registered.
     */
    private void notifyError(Throwable throwable) {
        if (errorCallback != null) {
            errorCallback.onError(throwable);
        }
    }

}
