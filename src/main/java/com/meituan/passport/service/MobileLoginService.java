/*
 * Requests an SMS login code in two stages. doLogin first builds an SmsCodeParams request, copying
 * mobile and loginType from params, and creates a Yoda verifier that reports to this object. If
 * the activity is live, it then calls bindMobileLoginCode, keeps only results that carry
 * "requestCode", and switches to fetching page data for that code. The outcome goes to an
 * SmsRequestCodeCallback built with onSmsRequestCode as its handler, which stores the code in the
 * request, tracks the login and starts the verifier. The verifier answers through onError and
 * onSmsResult.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.ConverterBuilder;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.request.SmsCodeParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.successcallback.SmsRequestCodeCallback;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportApiFactory;
import com.meituan.passport.utils.YodaObservable;
import com.meituan.passport.yoda.YodaVerification;

import unnamed.ApiErrorHandler2;
import unnamed.SuccessCallback;
import unnamed.ValueHolder;

/**
 * 手机号登录的短信验证码请求
 */
public class MobileLoginService extends BaseService<MobileParams, SmsResult> implements YodaVerification.Listener {

    /**
     * Both yodaVerifier and request are replaced on every doLogin call by initYodaVerify.
     */
    private YodaVerification.Verifier yodaVerifier;
    private SmsCodeParams request;
    /**
     * Typed for YodaResult and separate from the SmsResult callback that BaseService holds.
     */
    private SuccessCallback<YodaResult> successCallback;

    public MobileLoginService() {
        successCallback = new SmsRequestCodeCallback(it -> onSmsRequestCode(it));
    }

    @Override
    protected void doLogin() {
        final FragmentActivity activity = getActivity();

        // Runs even when the activity is null or finishing. It reads params.mobile, so params must
        // be non-null.
        initYodaVerify();

        if (activity != null && !activity.isFinishing()) {
            startLoginFlow(activity);
        }
    }

    private void startLoginFlow(FragmentActivity activity) {

        // request has already been set by initYodaVerify here. A missing loginType falls back to
        // "" for the error handler.
        ValueHolder<String> loginTypeParam = request != null ? request.getParam("loginType") : null;
        String loginType = loginTypeParam != null ? loginTypeParam.getValue() : "";

        String finalLoginType = loginType;

        // A result without "requestCode" is filtered out, so nothing reaches the success callback.
        // For a later emission, switchMap replaces any page-data fetch that is still running.
        rx.Observable mainObservable = YodaObservable
                .create((yodaToken, yodaSdkType) -> bindMobileLogin(yodaToken, yodaSdkType))
                .filter(it -> hasRequestCode(it))
                .map(it -> extractRequestCode(it))
                .switchMap(it -> fetchPageDataFlow(it))
                ;


        ConverterBuilder.create()
                .errorHandler(createLoginErrorHandler(activity, 300, finalLoginType))
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(mainObservable)
                .successCallback(successCallback)
                .start();
    }

    private rx.Observable<YodaResult> bindMobileLogin(String yodaToken, String yodaSdkType) {
        MobileParams mobileParams = params;
        return PassportApiFactory.getPassportApi().bindMobileLoginCode(mobileParams.toMap(), yodaToken, yodaSdkType);
    }

    /**
     * Returns false for a null result, null data, or data without the key. This keeps
     * extractRequestCode from failing on the cast or the lookup.
     */
    private static Boolean hasRequestCode(YodaResult it) {
        return it != null && it.data != null && it.data.containsKey("requestCode");
    }

    private static String extractRequestCode(YodaResult it) {
        return (String) it.data.get("requestCode");
    }

    /**
     * The two values from the YodaObservable are used as type and bridge JSON for the page-data
     * call.
     */
    private static rx.Observable fetchPageDataFlow(String requestCode) {
        return YodaObservable
                .create((type, bridgeJson) -> fetchPageData(requestCode, type, bridgeJson));
    }

    private static rx.Observable fetchPageData(String requestCode, String type, String bridgeJson) {
        return PassportApiFactory.getPageApi().getPageData(requestCode, type, bridgeJson);
    }

    /**
     * Stores the code's value and action on the request that the verifier was created with, then
     * starts verification. It returns early when the activity is gone or no code arrived.
     */
    private void onSmsRequestCode(SmsRequestCode it) {
        FragmentActivity activity = getActivity();
        if (activity == null || it == null) {
            return;
        }

        request.requestCode = ValueHolder.of(it.value);
        request.action = it.action;
        LoginTracker.getInstance().track(activity, (String) request.getParam("loginType").getValue(), request.getExtras());
        if (yodaVerifier != null) {
            yodaVerifier.start();
        }
    }

    /**
     * Builds a fresh request with enabled set to false and the caller's loginType. The verifier is
     * registered only if create returns one.
     */
    private void initYodaVerify() {
        request = new SmsCodeParams();
        request.mobile = params.mobile;
        request.enabled = ValueHolder.of(false);
        request.setParam("loginType", params.getParam("loginType"));
        yodaVerifier = (YodaVerification.Verifier) YodaVerification.create(getActivity(), request, 1);
        if (yodaVerifier != null) {
            yodaVerifier.setListener(this);
        }
    }

    /**
     * Returns true when the activity is gone, no error handler is set, or the handler reports that
     * it handled the error. It returns false only when a handler exists and declines.
     */
    @Override
    public boolean onError(ApiException e) {
        ApiErrorHandler2 errorHandler = getErrorHandler();
        if (getActivity() == null || errorHandler == null || errorHandler.handleApiError(e, false)) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the verifier's result to the caller's SmsResult callback, but only while the
     * activity and the callback are both present.
     */
    @Override
    public void onSmsResult(SmsResult it) {
        SuccessCallback<SmsResult> successCallback = getSuccessCallback();
        if (getActivity() == null || successCallback == null) {
            return;
        }
        successCallback.onSuccess(it);
    }

}
