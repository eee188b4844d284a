package com.meituan.passport.pojo.response;

/**
 * The answer to a request for an SMS code: the action the server chose for the number (log-in or
 * sign-up) and the request code that the verification call sends back.
 */
public class SmsResult {
    public int action;
    public String requestCode;
}
