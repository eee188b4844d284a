package com.meituan.epassport.modules.password.model;

/**
 * The answer to a request for an account's SMS verification code; the pages only look at whether
 * it was sent.
 */
public class PhoneResult {
}
