/*
 * Verifies a sign-up SMS code for a mobile number and international code through the
 * verifySignUpSmsCode endpoint, delivering a NormalResponse on the main thread. The setters store
 * inputs, and execute validates them, builds the form map and calls submit. Errors first reach
 * YodaErrorHandler, which may resubmit the map through submit. Errors it does not recover are
 * forwarded to the error callback.
 */
package com.meituan.epassport.subaccount.rmsaccount;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.YodaErrorHandler;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import unnamed.RxTransformers;
import com.meituan.epassport.subaccount.network.SubAccountApiService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class VerifySmsCodeRequest {

    /**
     * Weak so verification never pins the activity; once it is cleared, errors skip recovery.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Gathers the initial subscription plus any that recovery adds by resubmitting.
     */
    private CompositeSubscription subscriptions;

    protected SubAccountSuccessCallback<NormalResponse> successCallback;
    protected SubAccountErrorCallback errorCallback;

    private String mobile;
    private String smsCode;
    private String interCode;

    public VerifySmsCodeRequest(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Only records values; execute applies validation and the interCode default.
     */
    public VerifySmsCodeRequest setParams(String interCode, String mobile, String smsCode) {
        this.interCode = interCode;
        this.mobile = mobile;
        this.smsCode = smsCode;

        return this;
    }

    public VerifySmsCodeRequest setSuccessCallback(SubAccountSuccessCallback<NormalResponse> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public VerifySmsCodeRequest setErrorCallback(SubAccountErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Returns without any callback if mobile or smsCode is null or empty. An empty interCode
     * becomes "86" and is saved back, so setParams("", m, c) sends interCode "86".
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
     * The io scheduler performs the call, and the main thread receives results, error recovery and
     * callbacks.
     */
    private void submit(Map<String, String> params) {
        subscriptions.add(SubAccountApiService
                .getInstance()
                .verifySignUpSmsCode(params)
                .compose(RxTransformers.<NormalResponse>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(e -> recoverFromError(params, e))
                .subscribe(
                        model -> notifySuccess(model),
                        throwable -> notifyError(throwable)
                ));
    }

    /**
     * Gives YodaErrorHandler the activity, error, params and a hook that calls submit again, which
     * starts a new subscription. When the activity is gone, the original error continues to
     * notifyError.
     */
    private Observable<EPassportApiResponse<NormalResponse>> recoverFromError(Map params, Throwable throwable) {
        if (activityRef != null && activityRef.get() != null) {
            return YodaErrorHandler.handleYodaError(activityRef.get(), throwable, params,
                    params1 -> submit(params1));
        }
        return Observable.error(throwable);
    }

    /**
     * Delivers the unwrapped data; a null response or an unset callback means nothing is reported.
     */
    private void notifySuccess(EPassportApiResponse<NormalResponse> response) {
        if (successCallback != null && response != null) {
            successCallback.onSuccess(response.getData());
        }
    }

    /**
     * An unset error callback makes the failure silent.
     */
    private void notifyError(Throwable throwable) {
        if (errorCallback != null) {
            errorCallback.onError(throwable);
        }
    }

}
