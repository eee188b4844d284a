package com.meituan.ssologin.entity.request;

/**
 * Request body that checks an SMS code with the IAM server.
 */
public class VerifyIamSmsCaptchaRequest {
    private String ssoId;
    private String bizType;
    private String captcha;

    public VerifyIamSmsCaptchaRequest(String ssoId, String bizType, String captcha) {
        this.ssoId = ssoId;
        this.bizType = bizType;
        this.captcha = captcha;
    }
}
