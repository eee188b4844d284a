package com.meituan.ssologin.entity.response;

/**
 * Reply telling which log-in channel an account uses.
 */
@lombok.Data
public class AccountChannelResponseVO {
    private int code;
    private String msg;
    private Data data;

    /** The account's log-in and password-reset channels and its page. */
    @lombok.Data
    public static class Data {
        private String loginChannel;
        private String forgetPasswordChannel;
        private String passport;
        private String url;
    }
}
