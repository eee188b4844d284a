package com.meituan.epassport.modules.password.model;

/**
 * The answer to a request to check an SMS verification code; the pages only look at whether it passed.
 */
public class SmsCodeVerifyResult {
}
