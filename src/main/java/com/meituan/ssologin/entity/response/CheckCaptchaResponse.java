package com.meituan.ssologin.entity.response;

/**
 * Reply to a captcha check.
 */
@lombok.Data
public class CheckCaptchaResponse {
    private int code;
    private String msg;
}
