package unnamed;

/**
 * The SMS-code log-in page as its presenter drives it: the log-in view plus the locked-account
 * and captcha-warning dialogs and the fall-back to the degraded log-in.
 */
public interface SmsCaptchaLoginView extends LoginView {

    void onAccountLocked(String message);

    void onImgCaptchaWarning(String message);

    void needDegraded();
}
