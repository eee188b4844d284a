package com.meituan.ssologin.entity.response;

/**
 * Reply to the check that a phone number and an account belong together.
 */
@lombok.Data
public class CheckedPhoneAndMisResponse {
    private int code;
    private String msg;
}
