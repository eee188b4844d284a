package com.meituan.passport.pojo;

/**
 * The error of a failed verification (Yoda) step: its code.
 */
public class YodaError {
    public int code;
}
