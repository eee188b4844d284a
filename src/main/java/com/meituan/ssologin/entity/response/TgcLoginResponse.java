package com.meituan.ssologin.entity.response;

import com.meituan.ssologin.entity.AuthFactor;
import java.util.List;

/**
 * Reply to a log-in step: code and msg give the outcome, data the session or the next step.
 */
@lombok.Data
public class TgcLoginResponse {
    private int code;
    private String msg;
    private Data data;

    /** The session (ssoid, tgc and its cookie) or the next step (type, auth ways, pages). */
    @lombok.Data
    public static class Data {
        private String type;
        private List<String> authWay;
        private List<AuthFactor> factorList;
        private String authStyle;
        private String ssoid;
        private String account;
        private String tgc;
        private int tgcCookieExpireTime;
        private String tgcCookieName;
        private String redirectUrl;
        private String applyUrl;
        private String todoCheckUrl;
        private String mobile;
        private String interCode;
        private String firstLoginType;
        private String message;
    }
}
