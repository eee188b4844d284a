/*
 * Turns an API error that ResumeErrorHandler can resume into a Yoda verification step, with the
 * outcome delivered through one PublishSubject. onApiError gives the error to ResumeErrorHandler
 * along with a callback into startYodaVerify. When handleError returns null, the caller gets
 * resultSubject; otherwise it gets an Observable of the returned error. startYodaVerify starts
 * YodaConfirm, and each listener callback ends resultSubject: success forwards the Observable from
 * YodaSuccessCallback, while cancel or failure emits an ApiException with code 2 or 3. Each path
 * also reports to LoginTracker or the first_yoda_verify Skyeye module.
 */
package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.module.FirstYodaVerifyModule;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.monitor.DetailTracker;
import com.meituan.passport.handler.exception.ResumeErrorHandler;
import com.meituan.passport.utils.DebugAssert;
import com.meituan.passport.utils.LogUtils2;
import com.meituan.passport.utils.LoginTracker;

import rx.Observable;
import rx.subjects.PublishSubject;

public class YodaConfirmErrorResumeHandler<T> extends ResumeHandler<T> {
    /**
     * May be null; a successful Yoda response then completes resultSubject with no value.
     */
    private YodaSuccessCallback<T> successCallback;
    /**
     * This single instance is returned to every caller of onApiError on this object and is ended
     * by whichever listener callback fires.
     */
    private PublishSubject<T> resultSubject = PublishSubject.create();
    private String scene;
    private String source;
    /**
     * Gates only the LoginTracker reports; DetailTracker and the Skyeye module reports are sent
     * either way.
     */
    private boolean reportEnabled = true;
    /**
     * False only when the handler is built from a BindPhoneActivity; the check runs once here,
     * even if onApiError later receives a different activity.
     */
    private boolean notBindPhone = true;

    public interface YodaSuccessCallback<T> {
        /**
         * Receives the original requestCode and Yoda's responseCode; the returned Observable is
         * subscribed straight to resultSubject, so its items and terminal event become the
         * caller's result.
         */
        Observable<T> yodaSuccess(String requestCode, String responseCode);
    }

    public YodaConfirmErrorResumeHandler(FragmentActivity currentActivity, YodaSuccessCallback<T> successCallback, String scene, String source) {
        super(currentActivity);
        this.successCallback = successCallback;
        this.scene = scene;
        this.source = source;
        this.notBindPhone = !(currentActivity instanceof BindPhoneActivity);
    }

    @Override
    public Observable<T> onApiError(final com.meituan.passport.exception.ApiException apiException, final FragmentActivity currentActivity) {
        // The lambda captures apiException and currentActivity, so the later Yoda flow reports the
        // original error code.
        ResumeErrorHandler resumeHandler = new ResumeErrorHandler(currentActivity, requestCode -> startYodaVerify(apiException, currentActivity, requestCode));
        Throwable dealtError;
        // A null result means the error was taken for resumption, so the caller waits on
        // resultSubject, which startYodaVerify's flow ends; a non-null result is passed on
        // unchanged as an error.
        if ((dealtError = resumeHandler.handleError(apiException)) == null) {
            if (reportEnabled) {
                LoginTracker.getInstance().trackResumeError(currentActivity, apiException.code, scene, source);
            }
            return resultSubject;
        }
        return Observable.error(dealtError);
    }

    /**
     * requestCode 为空时直接结束，否则启动 Yoda 验证
     */
    private void startYodaVerify(ApiException apiException, FragmentActivity currentActivity, String requestCode) {
        // TextUtils.isEmpty also treats null as empty, so either case completes the caller's
        // sequence without tracking or starting Yoda.
        if (TextUtils.isEmpty(requestCode)) {
            resultSubject.onCompleted();
        } else {
            DetailTracker.getInstance().recordError(apiException);
            if (reportEnabled) {
                // -999 stands in for the code when apiException is null.
                LoginTracker.getInstance().trackYodaResult(currentActivity, scene, source, (apiException != null ? apiException.code : -999));
            }
            // The "account" scene gets a second, account-specific report on top of the general
            // one.
            if (reportEnabled && TextUtils.equals("account", scene)) {
                LoginTracker.getInstance().trackAccountYodaResult(currentActivity, scene, source, (apiException != null ? apiException.code : -999));
            }
            try {
                // The listener's three callbacks are the only places besides the catch below that
                // end resultSubject.
                YodaConfirm yodaConfirm = YodaConfirm.getInstance(currentActivity, new YodaResponseListener() {
                    @Override
                    public void onYodaResponse(String requestCode, String responseCode) {
                        // Results are forwarded only for a non-empty requestCode. Otherwise, or
                        // without a successCallback, the subject completes with no value.
                        if (!TextUtils.isEmpty(requestCode)) {
                            if (successCallback != null) {
                                successCallback.yodaSuccess(requestCode, responseCode).subscribe(resultSubject);
                            } else {
                                resultSubject.onCompleted();
                            }
                            if (reportEnabled) {
                                // Code 1 marks success and is sent only when Yoda returned a
                                // non-empty requestCode.
                                LoginTracker.getInstance().trackYodaResult(currentActivity, scene, source, 1);
                            }
                        } else {
                            resultSubject.onCompleted();
                        }
                        // Failure is reported only when the module accepts this scene and
                        // notBindPhone value and responseCode is empty; every other case,
                        // including an empty requestCode or a scene the module rejects, reports
                        // success.
                        if (FirstYodaVerifyModule.isVerifiable(scene, notBindPhone)
                                && TextUtils.isEmpty(responseCode)) {
                            ((FirstYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("first_yoda_verify")).reportFailure(1,
                                                                                                                                "没有responseCode",
                                                                                                                                scene,
                                                                                                                                notBindPhone,
                                                                                                                                "first_yoda_verify_no_response_code");
                        } else {
                            ((FirstYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("first_yoda_verify")).reportSuccess(scene, notBindPhone);
                        }
                        LogUtils2.log("YodaConfirmSDKErrorResumeHandler.errorResume", "onYodaResponse", "requestCode is : " + requestCode);
                    }

                    @Override
                    public void onCancel(String requestCode) {
                        // Code 2 marks cancellation; unlike onError, no LoginTracker report is
                        // made here.
                        resultSubject.onError(new ApiException("", 2, ""));
                        LogUtils2.log("YodaConfirmSDKErrorResumeHandler.errorResume", "onCancel", "requestCode is : " + requestCode);
                        ((FirstYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("first_yoda_verify")).reportFailure(0,
                                                                                                                            "取消一次验证",
                                                                                                                            scene,
                                                                                                                            notBindPhone,
                                                                                                                            "first_yoda_verify_cancel");
                    }

                    @Override
                    public void onError(String requestCode, Error error) {
                        // Code 3 marks a Yoda failure; a null error falls back to code 0 for
                        // Skyeye and -999 for LoginTracker.
                        resultSubject.onError(new ApiException("", 3, ""));
                        ((FirstYodaVerifyModule) SkyeyeMonitor.getInstance().getModule("first_yoda_verify")).reportFailure((error != null ? error.code : 0),
                                                                                                                            (error != null ? error.message : ""),
                                                                                                                            scene,
                                                                                                                            notBindPhone,
                                                                                                                            "first_yoda_verify_failed");
                        if (reportEnabled) {
                            LoginTracker.getInstance().trackYodaResult(currentActivity, scene, source, (error != null ? error.code : -999));
                        }
                        LogUtils2.log("YodaConfirmSDKErrorResumeHandler.errorResume", "onError", "requestCode is : " + requestCode + ", , error code is : " + (error != null ? error.code : "error is null"));
                    }
                });
                // The requestCode passed in comes from ResumeErrorHandler, not from the original
                // ApiException.
                yodaConfirm.startConfirm(requestCode);
            } catch (Exception e) {
                // Exceptions from creating or starting Yoda never leave startYodaVerify;
                // they end resultSubject instead.
                DebugAssert.throwIfDebug(e);
                // Subscribers receive the raw exception rather than a wrapped ApiException.
                resultSubject.onError(e);
            }
        }
    }
}
