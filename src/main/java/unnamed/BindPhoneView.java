package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.Map;

/**
 * What BindPhonePresenter reports to the bind-phone pages. The first bind (BindPhoneFragment) and the
 * change of a bound phone (RebindPhoneFragment) share the presenter, so each callback has an empty
 * default and a page implements the ones of its own flow; the change flow also hears the
 * customer-account steps of a phone that is out of service through AccountCallback.
 */
public interface BindPhoneView extends AccountCallback {

    /** The page's activity, for dialogs and risk verification. */
    FragmentActivity getHostActivity();

    /** The loading indicator of the page itself. */
    @Override
    default void hideLoading2() {
        hideLoading();
    }

    @Override
    default FragmentActivity getActivity2() {
        return getHostActivity();
    }

    @Override
    default void showError(Throwable error) {
    }

    @Override
    default void showMessage(String message) {
    }

    @Override
    default void showToast2(String text) {
    }

    @Override
    default void onError(Throwable e) {
    }

    @Override
    default void onAccountLoaded(CustomerAccountInfo customerAccount) {
    }

    // ---------- first bind ----------

    /** The SMS code for the phone to bind was sent. */
    default void onSmsCodeSent() {
    }

    /** Sending the SMS code failed. */
    default void onSmsCodeError(Throwable error) {
    }

    /** The phone is bound: the bound inter code and phone. */
    default void onBindPhoneSuccess(String result, String message) {
    }

    /** The bind went to review (answer 1056). */
    default void onBindPhoneNeedsReview(Throwable error) {
    }

    /** The bind failed. */
    default void onBindPhoneError(Throwable error) {
    }

    /** The phone is bound to another account (answer 1018): the request may be sent again with forcebind. */
    default void showForceBindDialog(Map<String, String> paramMap, String message) {
    }

    /** A failed SMS request lets the countdown go. */
    default void resetCountdown() {
    }

    // The page's other phone steps (account info, phone check, unbind, change), which the presenter does not report.

    default void onAccountInfoLoaded(CustomerAccountInfo customerInfo) {
    }

    default void onAccountInfoFailed(Throwable error) {
    }

    default void onCheckPhoneSuccess(String checkPhoneToken) {
    }

    default void onCheckPhoneFailed(Throwable error) {
    }

    default void onVerifySuccess(String result) {
    }

    default void onVerifyFailed(Throwable error) {
    }

    default void onUnbindSuccess() {
    }

    default void onUnbindFailed(Throwable error) {
    }

    default void onChangePhoneSuccess() {
    }

    // ---------- change of a bound phone ----------

    /** The old phone's code was right: the page goes on to the new phone. */
    default void onVerifySuccess() {
    }

    /** The new phone is bound: the server's message and the new phone. */
    default void onRebindSuccess(String message, String code) {
    }

    /** The change went to review (answer 1056). */
    default void onBindError(Throwable throwable) {
    }

    /** Sending to or verifying the old phone failed. */
    default void onOldPhoneError(Throwable throwable) {
    }

    /** Sending the code to the new phone failed. */
    default void onNewPhoneError(Throwable throwable) {
    }

    /** The code of the new phone was refused. */
    default void onCaptchaError(Throwable e) {
    }

    /** The change failed otherwise. */
    default void onGeneralError(Throwable throwable) {
    }

    /** The new phone is bound to another account (answer 1018): the request may be sent again with forcebind. */
    default void onForceBindRequired(Map<String, String> params, String dialogContent) {
    }

    default void resetNewSmsButton() {
    }

    /** The code was sent to the old phone: its button counts down. */
    default void startOldSmsCountdown() {
    }

    /** The code was sent to the new phone: its button counts down. */
    default void startNewSmsCountdown() {
    }

    default void resetOldSmsButton() {
    }
}
