/*
 * Holds the passport, international code, mobile number, client id, switch-account value and
 * risk-rule context for an account channel request. All six fields are set only through the
 * constructor, and the class has no getters or setters.
 */
package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

public class AccountChannelRequestDTO {
    private String passport;
    private String clientId;
    private RiskRuleLoginContext context;
    private String interCode;
    private String mobile;
    private String switchAccount;

    /**
     * Parameter order (passport, interCode, mobile, clientId, switchAccount, context) differs from
     * field order, so callers must follow this signature.
     */
    public AccountChannelRequestDTO(String passport, String interCode, String mobile, String clientId, String switchAccount, RiskRuleLoginContext context) {
        this.passport = passport;
        this.clientId = clientId;
        this.context = context;
        this.interCode = interCode;
        this.mobile = mobile;
        this.switchAccount = switchAccount;
    }
}
