package com.meituan.passport.pojo.response;

/**
 * An SMS-code request that a verification step answered: its request code (value), its type
 * (1 or 2) and its action (2 log-in, 3 sign-up).
 */
public class SmsRequestCode extends SmsResult {
    public String value;
    public int type;
}
