package com.meituan.ssologin.entity.request;

/**
 * Request body that sends the SSO id and the typed image captcha together.
 */
public class VerifyIamImgCaptchaRequest {
    private String ssoId;
    private String captchaResult;

    public VerifyIamImgCaptchaRequest(String ssoId, String captchaResult) {
        this.ssoId = ssoId;
        this.captchaResult = captchaResult;
    }
}
