package com.meituan.passport.pojo.response;

/**
 * The answer to a face log-in application: the request code of the face verification to run and
 * the ticket that the face log-in then sends.
 */
public class FaceLoginApplyResult {
    public String requestCode;
    public String ticket;
}
