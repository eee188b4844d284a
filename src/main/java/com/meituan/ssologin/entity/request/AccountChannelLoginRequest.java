package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body of the log-in through an account channel: the channel's token and the client id.
 */
public class AccountChannelLoginRequest {
    private String token;
    private String clientId;
    private RiskRuleLoginContext context;

    public AccountChannelLoginRequest(String token, String clientId, RiskRuleLoginContext context) {
        this.token = token;
        this.clientId = clientId;
        this.context = context;
    }
}
