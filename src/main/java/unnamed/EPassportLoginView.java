package unnamed;

import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * A log-in page as the optional WeChat log-in module (registered through ApiServiceHolder) sees
 * it: the module shows and hides the loading around its requests and reports each step here.
 */
public interface EPassportLoginView extends LoadingView3 {

    /**
     * WeChat handed back an authorisation code; the page passes it to the module to log in.
     */
    void onWechatCodeReceived(String code);

    /**
     * The WeChat log-in failed.
     */
    void onWechatLoginError(Throwable throwable);

    /**
     * The WeChat account is bound to no account yet: the page asks the user to log in once so
     * that it can be bound. {@code hideOtherLogin} hides the other log-in entries meanwhile.
     */
    void onBindFailure(String message, boolean hideOtherLogin);

    /**
     * Logged in through WeChat (or logged in and bound).
     */
    void onBindSuccess(TokenBaseModel tokenBaseModel);

    /**
     * Binding the WeChat account failed.
     */
    void onBindFail(Throwable throwable);

    /**
     * The user left WeChat without authorising; the page stays as it is.
     */
    void onSwitchAccount();
}
