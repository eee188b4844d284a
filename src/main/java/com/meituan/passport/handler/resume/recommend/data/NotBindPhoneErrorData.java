package com.meituan.passport.handler.resume.recommend.data;

/**
 * The data of a not-bound-phone error (101301): the account's state, whether it must verify
 * first (with its request code), and the ticket the bind or recommend page goes on with.
 */
public class NotBindPhoneErrorData {
    public int userstatus;
    public boolean needVerify;
    public String requestCode;
    public String bindMobileLoginTicket;
    public String ticket;
}
