/*
 * Wraps the SSO login endpoints: each method builds or passes through a request object, calls the
 * matching method on the service from getSecondaryService, and returns that Observable without
 * subscribing to it. The SDK config in SsoSdk.instance supplies the client id and the SSO flag
 * where a request needs them. The caller owns subscription and threading.
 */
package unnamed;

import com.meituan.ssologin.SsoSdk;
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

public class LoginRepository extends NetServiceProvider {

    public io.reactivex.Observable<AccountChannelResponseVO> getAccountChannel(String account, String encryptedPwd, String yodaCode, RiskRuleLoginContext riskRuleLoginContext){
        // The flag is "1" only when a config exists and is enabled. A missing config gives "0"
        // here and also a null client id in the request below.
        String isSSOMT = SsoSdk.instance.getConfig() != null && SsoSdk.instance.getConfig().isEnabled() ? "1" : "0";
        return getSecondaryService().getAccountChannelInfo(new AccountChannelRequestDTO(account, encryptedPwd, yodaCode, SsoSdk.instance.getConfig() != null ? SsoSdk.instance.getConfig().getClientId() : null, isSSOMT, riskRuleLoginContext));
    }

    /**
     * Only the account and risk context go into this request; the password position gets an empty
     * string.
     */
    public io.reactivex.Observable<EncryptionKeyResponse> getEncryptionKey2(String account, RiskRuleLoginContext riskRuleLoginContext){
        PwdLoginRequest encryptionKeyRequest = new PwdLoginRequest(account, "", riskRuleLoginContext);
        return getSecondaryService().getEncryptionKey(encryptionKeyRequest);
    }

    /**
     * The password is passed on exactly as the caller gives it, along with the yoda code.
     */
    public io.reactivex.Observable<LoginResponse> pwdLogin2(String account, String pwd, String yodaCode, RiskRuleLoginContext riskRuleLoginContext){
        PwdLoginRequest pwdLoginRequest = new PwdLoginRequest(account, pwd, yodaCode, riskRuleLoginContext);
        return getSecondaryService().pwdLogin(pwdLoginRequest);
    }

    public io.reactivex.Observable<AssociateAssistedRequestCodeResponseVO> checkAssisted2(String requestToken) {
        // The client id comes from the SDK config, not from the caller.
        AssociateAssistedRequestCodeRequestDTO associateAssistedRequestCodeRequestDTO = new AssociateAssistedRequestCodeRequestDTO(requestToken, SsoSdk.instance.getConfig().getClientId());
        return getSecondaryService().checkAssisted(associateAssistedRequestCodeRequestDTO);
    }

    /**
     * Takes the same LoginUserVO type as checkYoda but calls a separate service method.
     */
    public io.reactivex.Observable<LoginResponse> checkDeviceYoda(LoginUserVO loginUserVO) {
        return getSecondaryService().chechDeviceYodaResponse(loginUserVO);
    }

    /**
     * Forwards the request unchanged; the same holds for checkTodoLogin2, checkYoda and
     * loginAssist.
     */
    public io.reactivex.Observable<LoginResponse> checkThirdLogin2(AccountChannelLoginRequest accountChannelLoginRequest) {
        return getSecondaryService().checkThirdLogin(accountChannelLoginRequest);
    }

    public io.reactivex.Observable<LoginResponse> checkTodoLogin2(CheckTodoRequest todoRequest) {
        return getSecondaryService().checkTodoLogin(todoRequest);
    }

    public io.reactivex.Observable<LoginResponse> checkYoda(LoginUserVO loginUserVO){
        return getSecondaryService().chechYodaResponse(loginUserVO);
    }

    public io.reactivex.Observable<DegradedResponse> getDegradedMethod2() {
        return getSecondaryService().getDegradedMethod();
    }

    public io.reactivex.Observable<YodaCodeResponse> requestYodaCode(String fingerPrint, RiskRuleLoginContext riskRuleLoginContext) {
        // The risk context goes first and the fingerprint second in this LoginUserVO.
        LoginUserVO loginUserVO = new LoginUserVO(riskRuleLoginContext , fingerPrint);
        return getSecondaryService().getYodaRequestCode(loginUserVO);
    }

    public io.reactivex.Observable<LoginResponse> loginAssist(LoginUserVO loginUserVO) {
        return getSecondaryService().loginAssistResponse(loginUserVO);
    }
}
