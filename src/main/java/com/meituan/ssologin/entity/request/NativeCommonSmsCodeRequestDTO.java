package com.meituan.ssologin.entity.request;

import com.meituan.ssologin.entity.RiskRuleLoginContext;

/**
 * Request body that asks for an SMS code for a purpose other than log-in, named by scene (for
 * example "trustdevice").
 */
public class NativeCommonSmsCodeRequestDTO {
    private String account;
    private String identifier;
    private String scene;
    private RiskRuleLoginContext context;

    public NativeCommonSmsCodeRequestDTO(String account, String identifier, String scene, RiskRuleLoginContext context) {
        this.account = account;
        this.identifier = identifier;
        this.scene = scene;
        this.context = context;
    }
}
