package com.meituan.ssologin.entity.response;

/**
 * Reply carrying the image captcha of the log-in page.
 */
@lombok.Data
public class LoginImgCaptchaResponse {
    private int code;
    private String msg;
    private Data data;

    /** The captcha image, Base64. */
    @lombok.Data
    public static class Data {
        private String captcha;
    }
}
