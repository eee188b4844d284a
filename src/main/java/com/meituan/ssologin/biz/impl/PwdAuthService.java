/*
 * Sends a password authentication request to the SSO base URL, packing the username, the password
 * value given as encryptPassword and the risk-rule context into one PwdAuthRequest.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.PwdAuthRequest;
import com.meituan.ssologin.entity.response.LoginResponse;

import io.reactivex.Observable;

public class PwdAuthService extends BaseApi {
    public Observable<LoginResponse> pwdAuth2(String username, String encryptPassword, RiskRuleLoginContext riskRuleLoginContext) {
        PwdAuthRequest pwdAuthRequest = new PwdAuthRequest(username, encryptPassword, riskRuleLoginContext);
        return getDefaultService().pwdAuth(pwdAuthRequest);
    }
}
