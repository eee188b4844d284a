/*
 * Declares the captcha calls as RxJava Observables: fetching a login image captcha, checking a
 * captcha code, and fetching and verifying an IAM image captcha keyed by an SSO id.
 */
package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.request.CaptchaRequest;
import com.meituan.ssologin.entity.response.CheckCaptchaResponse;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.IamImgCaptchaResponse;
import com.meituan.ssologin.entity.response.LoginImgCaptchaResponse;

import io.reactivex.Observable;

public interface CaptchaApi {
    Observable<LoginImgCaptchaResponse> getLoginImgCaptcha2(CaptchaRequest request);

    Observable<IamImgCaptchaResponse> getIamImgCaptcha2(String ssoId);

    /**
     * CaptchaApiImpl wraps these two strings into one request object; the other calls here pass
     * their arguments straight through.
     */
    Observable<IamBaseResponse> verifyIamImgCaptcha2(String ssoId, String captchaResult);

    Observable<CheckCaptchaResponse> checkCaptcha2(String yData, String traceId, String captchCode);


}
