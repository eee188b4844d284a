package unnamed;

/**
 * What the phone log-in tab (MobileLoginFragment) hands to its host: the code requests and the
 * log-in with the code.
 */
public interface MobileLoginCallback {

    /**
     * Send a log-in code by text message to {@code mobile} (country code {@code countryCode}).
     */
    void onRequestSmsCode(int countryCode, String mobile);

    /**
     * Send the log-in code by a voice call.
     */
    void onRequestVoiceCode(int countryCode, String mobile);

    /**
     * Log in with the phone number and the code; {@code captchaType} is "SMS" or "VOICE".
     */
    void onLogin(int countryCode, String mobile, String captcha, String captchaType);
}
