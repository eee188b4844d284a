package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body that logs in with an SMS captcha. The campaign fields stay null unless the caller
 * sets them.
 */
public class VerifySmsCaptchaRequest {
    private String account;
    private String identifier;
    private String captcha;
    private RiskRuleLoginContext context;
    private String authStyle;
    private String clientId;
    private String tgc;

    public VerifySmsCaptchaRequest(String account, String identifier, String captcha, RiskRuleLoginContext context) {
        this.account = account;
        this.identifier = identifier;
        this.captcha = captcha;
        this.context = context;
    }

    public void setAuthStyle(String authStyle) {
        this.authStyle = authStyle;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTgc(String tgc) {
        this.tgc = tgc;
    }
}
