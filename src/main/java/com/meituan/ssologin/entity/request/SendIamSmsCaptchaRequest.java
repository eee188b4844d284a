package com.meituan.ssologin.entity.request;

/**
 * Request body that asks the IAM server to send an SMS code for the given business type.
 */
public class SendIamSmsCaptchaRequest {
    private String mobile;
    private String bizType;
    private String ssoId;

    public SendIamSmsCaptchaRequest(String mobile, String bizType, String ssoId) {
        this.mobile = mobile;
        this.bizType = bizType;
        this.ssoId = ssoId;
    }
}
