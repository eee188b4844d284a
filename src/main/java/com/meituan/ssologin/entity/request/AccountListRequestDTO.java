/*
 * Holds a tgc, client id, optional account id and risk-rule context for an account list request,
 * set only through one of two constructors.
 */
package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

public class AccountListRequestDTO {
    private String clientId;
    private RiskRuleLoginContext context;
    private String tgc;
    private String accountId;


    /**
     * accountId stays null when this constructor is used; the four-argument form below also sets
     * it.
     */
    public AccountListRequestDTO(String tgc, String clientId, RiskRuleLoginContext context) {
        this.clientId = clientId;
        this.context = context;
        this.tgc = tgc;
    }

    public AccountListRequestDTO(String tgc, String clientId,String accountId, RiskRuleLoginContext context) {
        this.clientId = clientId;
        this.context = context;
        this.tgc = tgc;
        this.accountId = accountId;
    }
}
