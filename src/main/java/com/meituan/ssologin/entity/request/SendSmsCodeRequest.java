package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body that asks for a log-in SMS code for the account and its identifier.
 */
public class SendSmsCodeRequest {
    private String account;
    private String identifier;
    private RiskRuleLoginContext context;

    public SendSmsCodeRequest(String account, String identifier, RiskRuleLoginContext context) {
        this.account = account;
        this.identifier = identifier;
        this.context = context;
    }
}
