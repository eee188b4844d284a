package com.meituan.passport.exception;

import unnamed.VerifyErrorHelper;

/**
 * Sorts passport API errors for the monitor reports.
 */
public class ApiExceptionFactory {

    private ApiExceptionFactory() {
    }

    /**
     * True for an error code the back end sent. The client's own ApiExceptions carry 0 (cancel)
     * or -1 (empty response); taking every positive code as the back end's is this build's choice.
     */
    public static boolean isPassportException(int code) {
        return code > 0;
    }

    /**
     * True for the account-locked codes of VerifyErrorHelper (this build's choice of what counts as
     * an abnormal account).
     */
    public static boolean isAccountAbnormal(int code) {
        return code == 101144 || code == 101135;
    }

    /**
     * True when risk control denied the request: the risk-control codes of VerifyErrorHelper.
     */
    public static boolean isRiskDenied(ApiException e) {
        return e != null && VerifyErrorHelper.isRiskControlCode(e.code);
    }
}
