/*
 * Binds a mobile number and logs in. doLogin builds a resume-handler chain and a YodaObservable
 * that calls bindmobilelogin with bind type 0. The class is also the RetryCallback given to
 * DialogResumeHandler: when the dialog emits a choice, retryWith records it in params as "confirm"
 * and repeats the call with that value as the bind type. phoneNumber and countryCode come from
 * setters and are read only while the chain is built, so they stay null unless set before doLogin
 * runs.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.ConverterBuilder;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.resume.DialogResumeHandler;
import com.meituan.passport.handler.resume.IdentifyResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.PhoneNumberResumeHandler;
import com.meituan.passport.handler.resume.ReopenAgreementHandler;
import com.meituan.passport.handler.resume.ResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.BindMobileParams;
import com.meituan.passport.utils.PassportApiFactory;
import com.meituan.passport.utils.YodaObservable;

import rx.Observable;

import unnamed.SuccessCallback;
import unnamed.ValueHolder;

public class BindMobileService extends BaseService<BindMobileParams, User> implements DialogResumeHandler.RetryCallback {

    @Override
    protected void doLogin() {
        FragmentActivity activity = getActivity();
        SuccessCallback<User> callback = getSuccessCallback();
        // The callback is read before this check, but nothing is built if the activity or params
        // is missing.
        if (activity == null || params == null) {
            return;
        }

        // This object is passed to DialogResumeHandler, which lets the dialog route its choice
        // back into retryWith.
        ResumeHandler resumeHandler = (ResumeHandler) HandlerChain.Builder.create().add(new ReopenAgreementHandler(activity, getSuccessCallback(), getFragment(), params.mobile, phoneNumber, countryCode, params.getExtras())).add(new PhoneNumberResumeHandler(activity, params.mobile.get().number, 700, phoneNumber, countryCode, params.getExtras())).add(new DialogResumeHandler(activity, BindMobileService.this, countryCode, params.getExtras())).add(new IdentifyResumeHandler(activity, countryCode, callback, params.getExtras())).add(new LoginResumeHandler(activity, getSuccessCallback(), getFragment(), countryCode, false, params.getExtras())).build();
        rx.Observable unCaughtyodaObservable = YodaObservable.create((yodaToken, yodaSdkType) -> bindMobileWithCode(yodaToken, yodaSdkType));

        // The callback goes in as defaultCallback rather than successCallback, and errors use the
        // bind-specific handler.
        ConverterBuilder.create().resumeHandler(resumeHandler).errorHandler(createBindErrorHandler(activity)).fragmentManager(activity.getSupportFragmentManager()).observable(unCaughtyodaObservable).defaultCallback(callback).start();
    }

    /**
     * The first attempt always uses bind type 0. The constant 1 is the same on the retry path.
     */
    private rx.Observable bindMobileWithCode(String yodaToken, String yodaValidateSdkType) {
        return PassportApiFactory.getPassportApi().bindmobilelogin(params.toMap(), 1, 0, yodaToken, yodaValidateSdkType);
    }

    /**
     * Null until the setter runs. Passed to the reopen-agreement and phone-number handlers.
     */
    private String phoneNumber;
    private String countryCode;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * switchMap drops the request for an earlier choice when a new one arrives. Example: the
     * dialog emits 2, so params gets "confirm"="2" and bindmobilelogin is called with bindType 2.
     * Because addParam changes the shared params, later toMap calls also carry "confirm".
     */
    @Override
    public Observable<User> retryWith(Observable<Integer> dialog) {
        return dialog.switchMap(it -> {

            params.addParam("confirm", ValueHolder.of(Integer.toString(it.intValue())));

            return YodaObservable.create((yodaToken, yodaValidateSdkType) -> bindMobileWithType(it, yodaToken, yodaValidateSdkType));
        });
    }

    private Observable<User> bindMobileWithType(Integer bindType, String yodaToken, String yodaValidateSdkType) {
        return PassportApiFactory.getPassportApi().bindmobilelogin(params.toMap(), 1, bindType, yodaToken, yodaValidateSdkType);
    }
}
