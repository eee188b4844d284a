package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body that finishes a log-in after the to-do check page: its lt and st tickets.
 */
public class CheckTodoRequest {
    private String lt;
    private String st;
    private RiskRuleLoginContext context;

    public CheckTodoRequest(String lt, String st, RiskRuleLoginContext context) {
        this.lt = lt;
        this.st = st;
        this.context = context;
    }
}
