package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body for the log-in image captcha: only the device's risk-rule context.
 */
public class CaptchaRequest {
    private RiskRuleLoginContext context;

    public CaptchaRequest(RiskRuleLoginContext context) {
        this.context = context;
    }
}
