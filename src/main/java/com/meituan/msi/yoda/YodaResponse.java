package com.meituan.msi.yoda;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of a verification: the request code with the response code on success, or the business
 * error code and message on failure.
 */
@MsiSupport
public class YodaResponse {
    public String requestCode;
    public String responseCode;
    public int businessErrorCode;
    public String businessErrorMsg;
}
