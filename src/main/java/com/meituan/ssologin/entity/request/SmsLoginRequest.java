package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body for the SMS log-in: the account code, its identifier and the SMS code typed.
 */
public class SmsLoginRequest {
    private String code;
    private String identifier;
    private String smsCode;
    private RiskRuleLoginContext context;

    public SmsLoginRequest(String code, String identifier, String smsCode, RiskRuleLoginContext context) {
        this.code = code;
        this.identifier = identifier;
        this.smsCode = smsCode;
        this.context = context;
    }
}
