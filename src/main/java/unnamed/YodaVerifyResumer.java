/*
 * Turns an API error into a verification round trip. onApiException hands the error to
 * ResumeErrorHandler with a callback into resumeAfterVerify, and when that handler returns null
 * the caller gets the shared subject. resumeAfterVerify starts YodaConfirm, whose listener settles
 * the subject: cancel and error become ApiExceptions, and a response is mapped into values. Each
 * outcome is also reported to AccountManager2, YodaVerifyReporter and Analytics4.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.exception.ResumeErrorHandler;
import com.meituan.passport.utils.DebugAssert;
import com.meituan.passport.utils.LogUtils2;

import rx.Observable;
import rx.subjects.PublishSubject;

public class YodaVerifyResumer<T> extends ApiErrorHandler<T> {

    /**
     * The subject is created once per instance and never replaced. As a PublishSubject it does not
     * replay values to late subscribers, and once it terminates it gives only that terminal event
     * to anyone who subscribes later.
     */
    private PublishSubject<T> subject = PublishSubject.create();
    private VerifyResultMapper<T> mapper;

    private boolean reportEnabled = true;
    private String bizScene;
    private String flowType;
    /**
     * Overwritten in the constructor: it is false only when the activity is a BindPhoneActivity,
     * and it is passed to every YodaVerifyReporter call.
     */
    private boolean notBindPhone = true;


    public YodaVerifyResumer(FragmentActivity activity, VerifyResultMapper<T> mapper, String bizScene, String flowType) {
        super(activity);
        this.mapper = mapper;
        this.bizScene = bizScene;
        this.flowType = flowType;
        this.notBindPhone = !(activity instanceof BindPhoneActivity);
    }


    private void resumeAfterVerify(FragmentActivity activity, ApiException error, String action) {
        // An empty or null action means there is nothing to verify, so the subject just completes
        // with no value.
        if (TextUtils.isEmpty(action)) {
            subject.onCompleted();
        } else {
            if (reportEnabled) {
                // When no ApiException is given, -999 is reported in place of its code.
                AccountManager2.getInstance().reportVerifyState(activity, bizScene, flowType, error != null ? error.code : -999);
            }
            if (reportEnabled && TextUtils.equals("account", bizScene)) {
                AccountManager2.getInstance().reportAccountVerify(activity, bizScene, flowType, error != null ? error.code : -999);
            }
            try {
                YodaUiConfigBuilder builder = YodaUiConfigBuilder.create();
                // A result of -1 leaves the builder's default style in place.
                int styleRes = YodaSafeStyleUtils.getYodaStyle(activity, 1);
                if (styleRes != -1) {
                    builder.setStyleRes(styleRes);
                }
                // Status 0 is set before starting; the callbacks below change it to 2 on cancel,
                // -1 on error or on a failed response check, and 1 otherwise.
                Analytics4.updateVerifyStatus(0);
                YodaConfirm.getInstance(activity, new YodaResponseListener() {
                    @Override
                    public void onCancel(String requestCode) {
                        Analytics4.updateVerifyStatus(2);
                        // A cancel reaches subscribers as an ApiException with code 2, while an
                        // error below uses code 3, so callers can tell the two apart.
                        subject.onError(new ApiException("", 2, ""));
                        LogUtils2.log("YodaConfirmSDKErrorResumeHandler.errorResume", "onCancel", "requestCode is : " + requestCode);
                        YodaVerifyReporter.reportFailure(0, "取消一次验证", bizScene, notBindPhone, "first_yoda_verify_cancel");
                    }

                    @Override
                    public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                        Analytics4.updateVerifyStatus(-1);
                        subject.onError(new ApiException("", 3, ""));
                        YodaVerifyReporter.reportFailure(error != null ? error.code : 0, error != null ? error.message : "", bizScene, notBindPhone, "first_yoda_verify_failed");
                        if (reportEnabled) {
                            AccountManager2.getInstance().reportVerifyState(activity, bizScene, flowType, error != null ? error.code : -999);
                        }
                        LogUtils2.log("YodaConfirmSDKErrorResumeHandler.errorResume", "onError", "requestCode is : " + requestCode + ", , error code is : " + (error != null ? error.code : "error is null"));
                    }

                    @Override
                    public void onYodaResponse(String requestCode, String responseCode) {
                        // With an empty requestCode, or a null mapper, the subject completes with
                        // no value, yet success may still be reported below.
                        if (!TextUtils.isEmpty(requestCode)) {
                            if (mapper != null) {
                                // The subject subscribes here as an Observer, so the mapper's
                                // values, error and completion pass straight through to the
                                // caller.
                                mapper.mapResponse(requestCode, responseCode).subscribe(subject);
                            } else {
                                subject.onCompleted();
                            }
                            // State 1 goes to AccountManager2 only when requestCode is non-empty,
                            // whatever the mapper later emits.
                            if (reportEnabled) {
                                AccountManager2.getInstance().reportVerifyState(activity, bizScene, flowType, 1);
                            }
                        } else {
                            subject.onCompleted();
                        }
                        // responseCode 为空时视为验证失败
                        if (YodaVerifyReporter.shouldReportDynamic(bizScene, notBindPhone) && TextUtils.isEmpty(responseCode)) {
                            Analytics4.updateVerifyStatus(-1);
                            YodaVerifyReporter.reportFailure(1, "没有responseCode", bizScene, notBindPhone, "first_yoda_verify_no_response_code");
                        } else {
                            YodaVerifyReporter.reportSuccess(bizScene, notBindPhone);
                            Analytics4.updateVerifyStatus(1);
                        }

                        LogUtils2.log("YodaConfirmSDKErrorResumeHandler.errorResume", "onYodaResponse", "requestCode is : " + requestCode);
                    }
                }).registerBusinessUIConfig(builder).startConfirm(action);
            } catch (Exception e) {
                // DebugAssert.throwIfDebug receives the exception first; if it returns, the
                // failure reaches subscribers through the subject.
                DebugAssert.throwIfDebug(e);
                subject.onError(e);
            }
        }
    }

    @Override
    public Observable<T> onApiException(final ApiException e, FragmentActivity activity) {
        // Only a null result from handle leads to the subject being returned; any Throwable it
        // returns is passed on to the caller as Observable.error.
        Throwable error = new ResumeErrorHandler(activity, action -> resumeAfterVerify(activity, e, action)).handle(e);
        if (error == null) {
            if (reportEnabled) {
                AccountManager2.getInstance().reportVerifyTriggered(activity, e.code, bizScene, flowType);
            }
            return subject;
        } else {
            return Observable.error(error);
        }
    }

    /**
     * Maps a successful verification's requestCode and responseCode to the values that the subject
     * emits.
     */
    public interface VerifyResultMapper<T> {
        Observable<T> mapResponse(String requestId, String responseCode);
    }
}
