package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.SsoSdk;
import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.AccountChannelLoginRequest;
import com.meituan.ssologin.entity.request.AccountChannelRequestDTO;
import com.meituan.ssologin.entity.request.AssociateAssistedRequestCodeRequestDTO;
import com.meituan.ssologin.entity.request.CheckTodoRequest;
import com.meituan.ssologin.entity.request.LoginUserVO;
import com.meituan.ssologin.entity.request.PwdLoginRequest;
import com.meituan.ssologin.entity.response.AccountChannelResponseVO;
import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.DegradedResponse;
import com.meituan.ssologin.entity.response.EncryptionKeyResponse;
import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.entity.response.YodaCodeResponse;

import io.reactivex.Observable;

public class LoginApiImpl extends BaseApi {

    public Observable<LoginResponse> pwdLogin2(String username, String password,
                                      String captcha, RiskRuleLoginContext riskRuleLoginContext) {
        // The captcha and the risk-rule context travel with the credentials in one PwdLoginRequest
        // built through its four-argument constructor.
        PwdLoginRequest pwdLoginRequest =
                new PwdLoginRequest(username, password, captcha, riskRuleLoginContext);
        return getDefaultService().pwdLogin(pwdLoginRequest);
    }

    public Observable<EncryptionKeyResponse> getEncryptionKey2(String username, RiskRuleLoginContext riskRuleLoginContext) {
        // Builds a PwdLoginRequest from the username, an empty password and the risk context,
        // using its three-argument constructor.
        PwdLoginRequest pwdLoginRequest =
                new PwdLoginRequest(username, "",  riskRuleLoginContext);

        return getDefaultService().getEncryptionKey(pwdLoginRequest);
    }

    /**
     * Takes no arguments, so the request carries no user data.
     */
    public Observable<DegradedResponse> getDegraded() {
        return getDefaultService().getDegradedMethod();
    }

    public Observable<YodaCodeResponse> getYodaRequestCode2(String username, RiskRuleLoginContext riskRuleLoginContext) {
        // LoginUserVO's constructor takes the risk context before the username.
        return getDefaultService().getYodaRequestCode(new LoginUserVO(riskRuleLoginContext, username));
    }

    /**
     * checkYodaResponse and checkDeviceYodaResponse both take a LoginUserVO built by the caller
     * but call separate service methods, so callers must choose the one that matches the check
     * they need.
     */
    public Observable<LoginResponse> checkYodaResponse(LoginUserVO loginUserVO) {
        return getDefaultService().chechYodaResponse(loginUserVO);
    }

    public Observable<LoginResponse> checkDeviceYodaResponse(LoginUserVO loginUserVO) {
        return getDefaultService().chechDeviceYodaResponse(loginUserVO);
    }

    public Observable<LoginResponse> loginAssist(LoginUserVO loginUserVO) {
        return getDefaultService().loginAssistResponse(loginUserVO);
    }

    public Observable<LoginResponse> checkTodoLogin2(CheckTodoRequest request) {
        return getDefaultService().checkTodoLogin(request);
    }

    public Observable<LoginResponse> checkThirdLogin2(AccountChannelLoginRequest requestVO) {
        return getDefaultService().checkThirdLogin(requestVO);
    }

    public Observable<AssociateAssistedRequestCodeResponseVO> checkAssisted2(String userId) {
        // The request pairs the user id with the client id from the SDK config, read when this
        // method runs.
        return getDefaultService().checkAssisted(
                new AssociateAssistedRequestCodeRequestDTO(userId, SsoSdk.instance.getConfig().getClientId()));
    }

    public Observable<AccountChannelResponseVO> getAccountChannelInfo2(
            String uid, String token, String ssoId, RiskRuleLoginContext riskRuleInfo) {
        // pushStatus is "1" only when a config exists and reports enabled; a missing or disabled
        // config gives "0".
        String pushStatus = SsoSdk.instance.getConfig() != null && SsoSdk.instance.getConfig().isEnabled() ? "1" : "0";
        // With no config set, the client id field is null and no exception is thrown; the config
        // is read again for each of these checks.
        return getDefaultService().getAccountChannelInfo(
                new AccountChannelRequestDTO(uid, token, ssoId, SsoSdk.instance.getConfig() != null ? SsoSdk.instance.getConfig().getClientId() : null,
                        pushStatus, riskRuleInfo));
    }
}
