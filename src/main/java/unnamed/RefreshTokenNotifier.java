package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * Hooks of the passport SDK: the token refresh and the log-in pages offer each outcome here first.
 * Like the sub-account plugins, the default instance takes over nothing: each handle method
 * returns false, so the page goes on with its own handling, and the notify methods do nothing.
 */
public class RefreshTokenNotifier {

    private static final RefreshTokenNotifier INSTANCE = new RefreshTokenNotifier();

    public static RefreshTokenNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Called when a token refresh is skipped (no tokens stored, or one started under 5 s ago).
     */
    public void cancelRefresh() {
    }

    /**
     * Called on the main thread after a refreshed token has been stored.
     */
    public void notifySuccess(RefreshToken refreshToken) {
    }

    /**
     * Called on the main thread when a token refresh failed.
     */
    public void notifyFailure(Throwable throwable) {
    }

    /**
     * Returns true when the back press on the log-in page was taken over; the page then stays open.
     */
    public boolean consumeBackPressed(Activity activity) {
        return false;
    }

    /**
     * Log-in succeeded; true when the host took over (the page then neither toasts nor finishes).
     */
    public boolean handleLoginSuccess(FragmentActivity activity, TokenBaseModel token) {
        return false;
    }

    /**
     * Log-in through a third-party account (type and its token) succeeded; true when taken over.
     */
    public boolean handleThirdPartyLoginSuccess(FragmentActivity activity, TokenBaseModel token, int accountType, String accountToken) {
        return false;
    }

    /**
     * Log-in by phone on the log-in-or-sign-up page succeeded; true when taken over.
     */
    public boolean handleLoginResult(FragmentActivity activity, TokenBaseModel token, int countryCode, String phone) {
        return false;
    }

    public boolean handleAccountLoginSuccess(FragmentActivity activity, TokenBaseModel token) {
        return false;
    }

    public boolean handleAccountLoginError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    /**
     * The phone number has no account; true when taken over (no sign-up offer is shown).
     */
    public boolean handleAccountNotExist(FragmentActivity activity, String message) {
        return false;
    }

    public boolean handleWechatLoginError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleNationLoginError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleBindSuccess(FragmentActivity activity, TokenBaseModel token) {
        return false;
    }

    public boolean handleBindFail(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    /**
     * The log-in code was sent; true when taken over (no toast).
     */
    public boolean handleCodeSent(FragmentActivity activity) {
        return false;
    }

    /**
     * The user asked to sign up; true when taken over (the sign-up page does not open).
     */
    public boolean handleNotRegistered(FragmentActivity activity) {
        return false;
    }

    /**
     * The user asked to log in from the sign-up page; true when taken over.
     */
    public boolean handleLoginRequired(FragmentActivity activity) {
        return false;
    }

    public boolean handleRegisterSuccess(FragmentActivity activity, TokenBaseModel token, int interCode, String mobile) {
        return false;
    }

    public boolean handleRegisterError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean handleCaptchaError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    /**
     * Reset password was chosen in the forgot-password dialog; true when taken over (the dialog's
     * own flow does not start).
     */
    public boolean checkForgetPassword(FragmentActivity activity) {
        return false;
    }

    /**
     * Find account and password was chosen in the forgot-password dialog; true when taken over.
     */
    public boolean checkForgetAccount(FragmentActivity activity) {
        return false;
    }

    /**
     * Told that a log-in request started, after the page showed its loading.
     */
    public void handleShowLoading(FragmentActivity activity) {
    }

    /**
     * Told that a log-in request ended.
     */
    public void handleHideLoading(FragmentActivity activity) {
    }

    /**
     * Told of a failed log-in.
     */
    public void handleLoginError(FragmentActivity activity, Throwable throwable) {
    }

    /**
     * Told of a log-in that failed for want of network.
     */
    public void handleNetworkError(FragmentActivity activity, Throwable throwable) {
    }

    /**
     * Told that the sign-up code was sent.
     */
    public void onSmsSent(FragmentActivity activity) {
    }

    /**
     * Told that the page's token refresh succeeded.
     */
    public void notifySuccess(FragmentActivity activity) {
    }

    /**
     * Told that the page's token refresh failed.
     */
    public void notifyFailure(FragmentActivity activity, Throwable throwable) {
    }
}
