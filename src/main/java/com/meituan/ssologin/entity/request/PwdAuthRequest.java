package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body for the password log-in. password is sent as the caller passed it.
 */
public class PwdAuthRequest {
    private String username;
    private String password;
    private RiskRuleLoginContext context;

    public PwdAuthRequest(String username, String password, RiskRuleLoginContext context) {
        this.username = username;
        this.password = password;
        this.context = context;
    }
}
