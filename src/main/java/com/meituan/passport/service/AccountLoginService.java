/*
 * Runs an account login request: doLogin builds a chain of resume handlers, wraps the login API
 * call in a YodaObservable, and hands both to ConverterBuilder along with an error handler, a
 * success callback and a monitor, then starts it. The chain's first handler re-issues the login
 * through observeLoginV7, and the initial request goes through loginV7ByCode. Both paths read the
 * shared params field only when they run, so each call sends whatever params holds at that moment.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.converter.ConverterBuilder;
import com.meituan.passport.converter.SuccessCallback;
import com.meituan.passport.exception.monitor.MonitorFactory;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.BindPhoneResumeHandler;
import com.meituan.passport.handler.resume.IdentifyResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.PhoneNumberResumeHandler;
import com.meituan.passport.handler.resume.ReopenAgreementHandler;
import com.meituan.passport.handler.resume.ResumeHandler;
import com.meituan.passport.handler.resume.YodaConfirmErrorResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.AccountParams;
import com.meituan.passport.successcallback.DefaultSuccessCallback;
import com.meituan.passport.utils.PassportApiFactory;
import com.meituan.passport.utils.YodaObservable;

public class AccountLoginService extends BaseService<AccountParams, User> {

    @Override
    protected void doLogin() {
        final FragmentActivity activity = getActivity();
        // Without an activity or params the handlers and the request cannot be built, so the login
        // is silently skipped. params.mobile must also hold a value, because its number and
        // country code are read while the chain is built.
        if (activity == null || params == null) {
            return;
        }

        // The two values the Yoda handler's lambda receives are passed on as config and
        // yodaReportParams, not as token and code. The handlers are added in the order shown.
        ResumeHandler resumeHandler = (ResumeHandler) HandlerChain.Builder.create().add(new YodaConfirmErrorResumeHandler(activity, (yodaToken, yodaValidateCode) -> {
            return observeLoginV7(yodaToken, yodaValidateCode);
        }, "account", "login")).add(new ReopenAgreementHandler(activity, getSuccessCallback(), getFragment(), params.mobile, "", "account", "login")).add(new PhoneNumberResumeHandler(activity, params.mobile.get().number, 100, "", "account", "login", params.mobile.get().countryCode))
                .add(new IdentifyResumeHandler(activity, params.mobile.get().number, params.mobile.get().countryCode, "account", getSuccessCallback(), "login"))
                .add(new LoginResumeHandler(activity, getSuccessCallback(), getFragment(), "account", "login"))
                .add(new BindPhoneResumeHandler(activity, "account"))
                .build();
        // The handlers above called getSuccessCallback() before this fallback, so they hold
        // whatever it returned then. Only the converter is guaranteed the DefaultSuccessCallback.
        SuccessCallback<User> callback = getSuccessCallback();
        if (callback == null) {
            callback = new DefaultSuccessCallback(activity);
            setSuccessCallback(callback);
        }
        // The first request sends the two Yoda values straight through as token and validate code,
        // with empty config and report params.
        rx.Observable unCaughtyodaObservable = YodaObservable.create((yodaToken, yodaValidateCode) -> loginV7ByCode(yodaToken, yodaValidateCode));

        ConverterBuilder.create()
                .resumeHandler(resumeHandler)
                .errorHandler(createErrorHandler(activity, 100))
                .fragmentManager(activity.getSupportFragmentManager())
                .observable(unCaughtyodaObservable)
                .successCallback(callback)
                .monitor(MonitorFactory.createUserMonitor(100))
                .loadingText(R.string.passport_login_loading)
                .start();
    }

    /**
     * Used only on the retry path. It sends the current params map together with all four values.
     */
    private rx.Observable loginV7(String config, String yodaReportParams, String yodaToken, String yodaValidateSdkType) {

        AccountParams param = params;
        return PassportApiFactory.getPassportApi().loginv7(param.toMap(), config, yodaReportParams, yodaToken, yodaValidateSdkType);
    }

    /**
     * Captures config and report params now; the YodaObservable supplies the token and SDK type
     * when it is subscribed.
     */
    private rx.Observable observeLoginV7(String config, String yodaReportParams) {
        return YodaObservable.create((yodaToken, yodaValidateSdkType) -> loginV7(config, yodaReportParams, yodaToken, yodaValidateSdkType));
    }

    /**
     * The initial request passes empty strings for the config and report parameters.
     */
    private rx.Observable loginV7ByCode(String yodaToken, String yodaValidateCode) {
        AccountParams param = params;
        return PassportApiFactory.getPassportApi().loginv7(param.toMap(), "", "", yodaToken, yodaValidateCode);
    }

}
