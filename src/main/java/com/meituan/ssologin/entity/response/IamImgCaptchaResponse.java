package com.meituan.ssologin.entity.response;

/**
 * Reply carrying an image captcha of the identity (IAM) service.
 */
@lombok.Data
public class IamImgCaptchaResponse {
    private int status;
    private Data data;
    private IamBaseResponse.Error error;

    /** The captcha image, Base64. */
    @lombok.Data
    public static class Data {
        private String captcha;
    }
}
