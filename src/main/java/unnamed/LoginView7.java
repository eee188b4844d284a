/*
 * Screen contract for the login flow: it receives the token, separate error callbacks for failures
 * in sending the code, network, token and login, plain messages, account info with its ssoId, a
 * mobile switch along with the entered login name and password, loading toggles and a completion
 * signal.
 */
package unnamed;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

public interface LoginView7 extends LoadingView3 {
    void onTokenReceived(TokenBaseModel tokenModel);

    void showLoading4();

    /**
     * Sending the log-in code failed.
     */
    void onSendSmsError(Throwable throwable);

    void onNetworkError(Throwable throwable);

    void onTokenError(Throwable throwable);

    void onLoginError(Throwable throwable);

    void hideLoading();

    void onMessage(String errorMsg);

    void onAccountInfo(AccountInfoNew accountInfo, String ssoId);

    void onMobileSwitch(MobileInfoNew mobileInfo, MobileSwitchResponse switchResponse,
                        String loginName, String password);

    void onComplete();
}
