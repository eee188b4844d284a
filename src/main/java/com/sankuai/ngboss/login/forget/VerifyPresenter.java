package com.sankuai.ngboss.login.forget;

import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ng.business.epassport.common.to.ForgotVerifyAccInfo;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.login.forget.model.ForgotPasswordApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiObserver;

/**
 * 忘记密码第一步：发送验证码，校验手机号与验证码
 */
public class VerifyPresenter {

    private final ForgotPasswordApi api = ServiceFactory.create(ForgotPasswordApi.class);
    private final VerifyCallback callback;

    public VerifyPresenter(VerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends a code to the phone number; the page hears of success, a refusal or a failed request.
     */
    public void sendSmsCode(String interCode, String mobile, int smsType, String merchantNo, AccountType accountType) {
        callback.onRequestStart();
        api.sendSmsCode(interCode, mobile, smsType, merchantNo, typeOf(accountType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponse2<Object>>() {
                    @Override
                    public void onNext(ApiResponse2<Object> response) {
                        callback.onRequestEnd();
                        if (callback.getActivityContext() == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            callback.onSendSmsSuccess();
                        } else {
                            callback.onSendSmsFailed(ApiException.builder(response));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onRequestEnd();
                        if (callback.getActivityContext() != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    /**
     * Checks the phone number and code and hands the accounts bound to the number to the page.
     */
    public void verifyAccount(String interCode, String mobile, String smsCode, int smsType, String merchantNo,
            AccountType accountType) {
        callback.onRequestStart();
        api.verifyAccount(interCode, mobile, smsCode, smsType, merchantNo, typeOf(accountType))
                .compose(ResponseTransformer.<ForgotVerifyAccInfo>asyncTransformerWithParams(null, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ForgotVerifyAccInfo>() {
                    @Override
                    public void onNext(ForgotVerifyAccInfo accInfo) {
                        callback.onRequestEnd();
                        if (callback.getActivityContext() == null) {
                            return;
                        }
                        if (accInfo.getList() == null) {
                            accInfo.setList(new java.util.ArrayList<>());
                        }
                        callback.onVerifySuccess(accInfo);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onRequestEnd();
                        if (callback.getActivityContext() != null) {
                            callback.onVerifyFailed(e);
                        }
                    }
                });
    }

    /**
     * The account type's code; a page opened without one counts as an epassport account.
     */
    static int typeOf(AccountType accountType) {
        return (accountType == null ? AccountType.EPASSPORT_ENVIRONMENT : accountType).type;
    }
}
