package com.meituan.passport.pojo.response;

/**
 * The answer to an SMS-code check: the response code that the log-in call then sends.
 */
public class SmsVerifyResult extends SmsResult {
    public String responseCode;
}
