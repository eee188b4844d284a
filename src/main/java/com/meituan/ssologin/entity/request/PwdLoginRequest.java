package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body for the account and password log-in. The three-argument form (no captcha) also
 * asks for the password encryption key.
 */
public class PwdLoginRequest {
    private String username;
    private String password;
    private String captcha;
    private RiskRuleLoginContext context;

    public PwdLoginRequest(String username, String password, String captcha, RiskRuleLoginContext context) {
        this.username = username;
        this.password = password;
        this.captcha = captcha;
        this.context = context;
    }

    public PwdLoginRequest(String username, String password, RiskRuleLoginContext context) {
        this(username, password, null, context);
    }
}
