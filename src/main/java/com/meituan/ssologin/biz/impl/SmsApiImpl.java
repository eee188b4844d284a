/*
 * Implements the SMS calls by choosing a NetService for each call. Login and general SMS codes,
 * SMS login and captcha verification go to the SSO base URL, while the IAM SMS captcha send and
 * verify go to the IAM URL. The SSO calls forward the caller's request objects unchanged; the IAM
 * calls assemble their requests from string arguments.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.biz.api.SmsApi;
import com.meituan.ssologin.entity.request.NativeCommonSmsCodeRequestDTO;
import com.meituan.ssologin.entity.request.NativeTrustedDeviceDTO;
import com.meituan.ssologin.entity.request.SendIamSmsCaptchaRequest;
import com.meituan.ssologin.entity.request.SendSmsCodeRequest;
import com.meituan.ssologin.entity.request.SmsLoginRequest;
import com.meituan.ssologin.entity.request.VerifyIamSmsCaptchaRequest;
import com.meituan.ssologin.entity.request.VerifySmsCaptchaRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.SendSmsCodeResponse;

import io.reactivex.Observable;

public class SmsApiImpl extends BaseApi implements SmsApi {
    @Override
    public Observable<SendSmsCodeResponse> sendLoginSmsCode2(SendSmsCodeRequest request) {
        return getDefaultService().sendLoginSmsCode(request);
    }

    @Override
    public Observable<SendSmsCodeResponse> sendCommonSmsCode2(NativeCommonSmsCodeRequestDTO request) {
        return getDefaultService().sendCommonSmsCode(request);
    }

    @Override
    public Observable<LoginResponse> verifySmsCaptcha2(VerifySmsCaptchaRequest verifySmsCaptchaRequest) {
        return getDefaultService().verifySmsCaptcha(verifySmsCaptchaRequest);
    }

    @Override
    public Observable<LoginResponse> verifyCommonCaptcha2(NativeTrustedDeviceDTO nativeTrustedDeviceDTO) {
        return getDefaultService().verifyCommonCaptcha(nativeTrustedDeviceDTO);
    }

    @Override
    public Observable<IamBaseResponse> sendIamSmsCaptcha2(String ssoId, String mobile, String bizType) {
        // The second argument, named smsSign in SmsApi, goes first in the request as the mobile,
        // followed by bizType and then ssoId; keep this order aligned with the request
        // constructor.
        return getAlternateService().sendIamSmsCaptcha(new SendIamSmsCaptchaRequest(mobile, bizType ,ssoId));
    }

    @Override
    public Observable verifyIamSmsCaptcha2(String ssoId, String captcha, String bizType) {
        // The request takes ssoId, bizType and captcha in that order, which differs from this
        // method's parameter order.
        return getAlternateService().verifyIamSmsCaptcha(new VerifyIamSmsCaptchaRequest(ssoId, bizType, captcha));
    }

    @Override
    public Observable smsLogin2(SmsLoginRequest smsLoginRequest) {
        return getDefaultService().smsLogin(smsLoginRequest);
    }



}
