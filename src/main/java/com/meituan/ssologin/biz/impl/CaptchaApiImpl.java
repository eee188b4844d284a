/*
 * Implements the captcha calls by forwarding each one to a NetService. The login image captcha and
 * captcha check go to the SSO base URL through getDefaultService, while the IAM image captcha
 * fetch and verify go to the IAM URL through getAlternateService. No method transforms the result;
 * each returns the Observable the service gives back.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.biz.api.CaptchaApi;
import com.meituan.ssologin.entity.request.CaptchaRequest;
import com.meituan.ssologin.entity.request.VerifyIamImgCaptchaRequest;
import com.meituan.ssologin.entity.response.CheckCaptchaResponse;
import com.meituan.ssologin.entity.response.IamBaseResponse;
import com.meituan.ssologin.entity.response.IamImgCaptchaResponse;
import com.meituan.ssologin.entity.response.LoginImgCaptchaResponse;

import io.reactivex.Observable;

public class CaptchaApiImpl extends BaseApi implements CaptchaApi {

    @Override
    public Observable<LoginImgCaptchaResponse> getLoginImgCaptcha2(CaptchaRequest request) {

        return getDefaultService().getLoginImgCaptcha(request);
    }

    @Override
    public Observable<CheckCaptchaResponse> checkCaptcha2(String yData, String traceId, String captchCode) {

        return getDefaultService().checkCaptcha(yData, traceId, captchCode);
    }

    @Override
    public Observable<IamImgCaptchaResponse> getIamImgCaptcha2(String token) {
        return getAlternateService().getIamImgCaptcha(token);
    }

    @Override
    public Observable<IamBaseResponse> verifyIamImgCaptcha2(String token, String captchaResult) {
        // Only this method wraps its arguments in a request object: a VerifyIamImgCaptchaRequest
        // carrying the token and the captcha result.
        return getAlternateService().verifyIamImgCaptcha(new VerifyIamImgCaptchaRequest(token, captchaResult));
    }
}
