package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body that verifies the SMS code sent to make this device a trusted one.
 */
public class NativeTrustedDeviceDTO {
    private String account;
    private String identifier;
    private String captcha;
    private RiskRuleLoginContext context;

    public NativeTrustedDeviceDTO(String account, String identifier, String captcha, RiskRuleLoginContext context) {
        this.account = account;
        this.identifier = identifier;
        this.captcha = captcha;
        this.context = context;
    }
}
