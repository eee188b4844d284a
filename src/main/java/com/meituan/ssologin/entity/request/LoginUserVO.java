package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body of the Yoda checks and the assisted log-in: the user (or the assisting token and
 * its ticket), the Yoda answer, and the logged-in session's auth style, client id and tgc.
 */
public class LoginUserVO {
    private String username;
    private String password;
    private String response;
    private String token;
    private String ticket;
    private String authStyle;
    private String clientId;
    private String tgc;
    private RiskRuleLoginContext context;

    public LoginUserVO(RiskRuleLoginContext context, String username) {
        this.context = context;
        this.username = username;
    }

    public LoginUserVO(RiskRuleLoginContext context, String token, String ticket) {
        this.context = context;
        this.token = token;
        this.ticket = ticket;
    }

    public LoginUserVO(String username, String password, String response, RiskRuleLoginContext context) {
        this.username = username;
        this.password = password;
        this.response = response;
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
