/*
 * Sends a mobile number, international code and SMS code to the checkSignMobile endpoint and hands
 * the decoded model back on the main thread. A caller configures it through the chainable setters
 * and then calls execute, which validates the fields, builds the form map and passes it to submit.
 * Failures go first to YodaErrorHandler together with the same map and a resubmit hook, so a
 * handled error can replay the request. Anything that is not recovered reaches the error callback.
 */
package com.meituan.epassport.subaccount.rmsaccount;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.YodaErrorHandler;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.subaccount.network.SubAccountApiService;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsCheckSignMobileModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CheckSignedRequest {

    /**
     * Held weakly so an in-flight request does not keep the activity alive; once the activity is
     * collected, error recovery is skipped.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Collects every subscription that submit creates, including resubmissions triggered from
     * error recovery.
     */
    private CompositeSubscription subscriptions;

    protected SubAccountSuccessCallback<RmsCheckSignMobileModel> successCallback;
    protected SubAccountErrorCallback errorCallback;

    private String mobile;
    private String smsCode;
    private String interCode;

    public CheckSignedRequest(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Only stores the values. Validation and the default code are applied in execute, so every
     * setter must run before execute.
     */
    public CheckSignedRequest setParams(String interCode, String mobile, String smsCode) {
        this.interCode = interCode;
        this.mobile = mobile;
        this.smsCode = smsCode;

        return this;
    }

    public CheckSignedRequest setSuccessCallback(SubAccountSuccessCallback<RmsCheckSignMobileModel> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public CheckSignedRequest setErrorCallback(SubAccountErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Does nothing, and calls no callback, when mobile or smsCode is null or empty. An empty
     * interCode becomes "86" and is written back to the field, so a later execute reuses it; for
     * example setParams(null, m, c) sends interCode "86".
     */
    public void execute() {
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(smsCode)) {
            if (TextUtils.isEmpty(interCode)) {
                interCode = String.valueOf(86);
            }
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("interCode", interCode);
            params.put("smsCode", smsCode);
            submit(params);
        }
    }

    /**
     * Network work runs on the io scheduler and results arrive on the main thread. Because
     * onErrorResumeNext comes after observeOn, recovery also starts on the main thread, where the
     * activity can be used.
     */
    private void submit(Map<String, String> params) {
        subscriptions.add(SubAccountApiService
                .getInstance()
                .checkSignMobile(params)
                .compose(RxTransformers.<RmsCheckSignMobileModel>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(e -> recoverFromError(params, e))
                .subscribe(
                        model -> notifySuccess(model),
                        throwable -> notifyError(throwable)
                ));
    }

    /**
     * Returns whatever observable YodaErrorHandler supplies for this error, given the original
     * params and a hook that calls submit again with the params it passes. That retry is a new
     * subscription with its own callbacks. Without a live activity the original error is
     * re-emitted unchanged and reaches notifyError.
     */
    private Observable<EPassportApiResponse<RmsCheckSignMobileModel>> recoverFromError(Map params, Throwable throwable) {
        if (activityRef != null && activityRef.get() != null) {
            return YodaErrorHandler.handleYodaError(activityRef.get(), throwable, params,
                    params1 -> submit(params1));
        }
        return Observable.error(throwable);
    }

    /**
     * Unwraps only the response data for the caller; a null response or a missing callback drops
     * the result silently.
     */
    private void notifySuccess(EPassportApiResponse<RmsCheckSignMobileModel> response) {
        if (successCallback != null && response != null) {
            successCallback.onSuccess(response.getData());
        }
    }

    /**
     * When no error callback is set, the failure is swallowed.
     */
    private void notifyError(Throwable throwable) {
        if (errorCallback != null) {
            errorCallback.onError(throwable);
        }
    }

}
