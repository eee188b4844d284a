package com.meituan.epassport.modules.login.model;

/**
 * The answer to a request for a log-in SMS code; the pages only look at whether it was sent.
 */
public class SendSmsResult {
    /** 1 when the code was sent. */
    private int result;

    public int getResult() {
        return result;
    }
}
