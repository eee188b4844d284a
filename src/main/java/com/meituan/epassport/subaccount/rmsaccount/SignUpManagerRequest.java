/*
 * Registers a manager through the rmsSignUp endpoint from a mobile number, international code and
 * password, and delivers the resulting model on the main thread. Setters store the inputs. execute
 * validates them and builds the form map, and submit subscribes to the call. Errors are offered to
 * YodaErrorHandler, which may resubmit the same or updated params; unrecovered errors reach the
 * error callback.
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

public class SignUpManagerRequest {

    /**
     * Weak so this request never extends the activity's life; a collected activity disables error
     * recovery.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Accumulates the first submit and any resubmits made during error recovery.
     */
    private CompositeSubscription subscriptions;

    protected SubAccountSuccessCallback<RmsCheckSignMobileModel> successCallback;
    protected SubAccountErrorCallback errorCallback;

    private String mobile;
    private String interCode;
    private String password;

    public SignUpManagerRequest(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Only assigns fields, so it must be called before execute for its values to be sent.
     */
    public SignUpManagerRequest setParams(String interCode, String mobile, String password) {
        this.interCode = interCode;
        this.mobile = mobile;
        this.password = password;

        return this;
    }

    public SignUpManagerRequest setSuccessCallback(SubAccountSuccessCallback<RmsCheckSignMobileModel> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public SignUpManagerRequest setErrorCallback(SubAccountErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Silently skips the call when mobile or password is null or empty. A missing interCode is
     * replaced with "86" and stored, so later executes keep that value.
     */
    public void execute() {
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            if (TextUtils.isEmpty(interCode)) {
                interCode = String.valueOf(86);
            }
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("interCode", interCode);
            params.put("password", password);
            submit(params);
        }
    }

    /**
     * Subscribes on io and observes on the main thread, so both callbacks and the recovery step
     * run on the main thread.
     */
    private void submit(Map<String, String> params) {
        subscriptions.add(SubAccountApiService
                .getInstance()
                .rmsSignUp(params)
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
     * Delegates to YodaErrorHandler with the live activity, the params and a hook that resubmits
     * through submit; the hook's subscription reports through the same callbacks. If the activity
     * is gone, the throwable is passed through unchanged.
     */
    private Observable<EPassportApiResponse<RmsCheckSignMobileModel>> recoverFromError(Map params, Throwable throwable) {
        if (activityRef != null && activityRef.get() != null) {
            return YodaErrorHandler.handleYodaError(activityRef.get(), throwable, params,
                    params1 -> submit(params1));
        }
        return Observable.error(throwable);
    }

    /**
     * Forwards only the data part of the response; nothing happens if the response or the callback
     * is null.
     */
    private void notifySuccess(EPassportApiResponse<RmsCheckSignMobileModel> response) {
        if (successCallback != null && response != null) {
            successCallback.onSuccess(response.getData());
        }
    }

    /**
     * A missing error callback means the error is ignored.
     */
    private void notifyError(Throwable throwable) {
        if (errorCallback != null) {
            errorCallback.onError(throwable);
        }
    }

}
