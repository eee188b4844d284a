package unnamed;

import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * The log-in-or-sign-up page as LoginPresenter3 sees it: the results of the code request and of
 * the log-in or sign-up by phone, besides what the WeChat module reports.
 */
public interface LoginView6 extends EPassportLoginView {

    /**
     * Logged in (or signed up) by phone and code.
     */
    void onLoginSuccess(TokenBaseModel tokenBaseModel);

    /**
     * The log-in or sign-up was refused or could not be sent.
     */
    void onLoginFailed(Throwable throwable);

    /**
     * Told that a log-in request started, after the loading is shown.
     */
    void showLoading4();

    void onSendCaptchaSuccess();

    void onSendCaptchaFailed(Throwable throwable);

    /**
     * Several accounts share the phone number: the user picks one. {@code wxLogin} tells whether
     * a WeChat account ({@code wxCode}) is to be bound to it.
     */
    void onChooseAccount(MobileInfoNew mobileInfo, MobileSwitchResponse mobileSwitchResponse, boolean wxLogin, String wxCode);
}
