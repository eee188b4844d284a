/*
 * Wraps the user name, the password value as given and the risk context in a PwdAuthRequest, and
 * returns the secondary service's pwdAuth Observable; nothing here subscribes to it.
 */
package unnamed;

import com.meituan.ssologin.entity.RiskRuleLoginContext;
import com.meituan.ssologin.entity.request.PwdAuthRequest;
import com.meituan.ssologin.entity.response.LoginResponse;

public class PasswordLoginApi extends NetServiceProvider {
    public io.reactivex.Observable<LoginResponse> loginWithPassword(String userName, String md5passWord, RiskRuleLoginContext riskRuleLoginContext){
        PwdAuthRequest pwdAuthRequest = new PwdAuthRequest(userName,md5passWord,riskRuleLoginContext);
        return getSecondaryService().pwdAuth(pwdAuthRequest);
    }
}
