package unnamed;

import android.support.annotation.StringRes;

import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * A log-in page as the optional national-ID log-in module (registered through ApiServiceHolder)
 * sees it: the module shows and hides the loading around its requests and reports each step here.
 */
public interface LoginEventListener extends LoadingView3 {

    /**
     * The ID app handed back its token and code; the page passes them to the module to log in.
     */
    void onCtDidReceived(String didToken, String uniCode);

    /**
     * The national-ID log-in failed.
     */
    void onNationLoginError(Throwable throwable);

    /**
     * The ID is bound to no account yet: the page asks the user to log in once so that it can be
     * bound. {@code hideOtherLogin} hides the other log-in entries meanwhile.
     */
    void onNationBindFailure(String message, boolean hideOtherLogin);

    /**
     * Logged in through the national ID.
     */
    void onAccountLoginSuccess(TokenBaseModel tokenBaseModel);

    /**
     * Logging in with the bound account failed.
     */
    void onAccountLoginError(Throwable throwable);

    /**
     * The ID verification is not available on this device; the page stays as it is.
     */
    void onPageShown();

    void showToastRes(@StringRes int strRes);
}
