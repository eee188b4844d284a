package com.meituan.ssologin.entity.response;

/**
 * Reply to a request for an SMS code.
 */
@lombok.Data
public class SendSmsCodeResponse {
    private int code;
    private String msg;
}
