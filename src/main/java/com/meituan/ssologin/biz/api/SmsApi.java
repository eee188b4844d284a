/*
 * Declares the SMS calls: sending login or general SMS codes, logging in with an SMS code,
 * verifying codes for login or with a NativeTrustedDeviceDTO, and sending and verifying IAM SMS
 * captchas. Login and verify calls emit a LoginResponse; the IAM calls emit an IamBaseResponse.
 */
package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.request.NativeCommonSmsCodeRequestDTO;
import com.meituan.ssologin.entity.request.NativeTrustedDeviceDTO;
import com.meituan.ssologin.entity.request.SendSmsCodeRequest;
import com.meituan.ssologin.entity.request.SmsLoginRequest;
import com.meituan.ssologin.entity.request.VerifySmsCaptchaRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.SendSmsCodeResponse;

import io.reactivex.Observable;

public interface SmsApi {
    Observable<SendSmsCodeResponse> sendLoginSmsCode2(SendSmsCodeRequest request);

    Observable<SendSmsCodeResponse> sendCommonSmsCode2(NativeCommonSmsCodeRequestDTO request);

    Observable<LoginResponse> smsLogin2(SmsLoginRequest smsLoginRequest);

    Observable<LoginResponse> verifySmsCaptcha2(VerifySmsCaptchaRequest verifySmsCaptchaRequest);

    Observable<LoginResponse> verifyCommonCaptcha2(NativeTrustedDeviceDTO nativeTrustedDeviceDTO);

    /**
     * SmsApiImpl puts the second argument first in its request as the mobile, followed by bizType
     * and then ssoId.
     */
    Observable<IamBaseResponse> sendIamSmsCaptcha2(String ssoId, String smsSign, String bizType);

    /**
     * The implementation builds its request as ssoId, bizType, captcha, an order that differs from
     * these parameters.
     */
    Observable<IamBaseResponse> verifyIamSmsCaptcha2(String ssoId, String captcha, String bizType);


}
