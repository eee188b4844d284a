package unnamed;

/**
 * Receives the mobile log-in page's requests: sending an SMS or voice code, and logging in with
 * the code the user typed.
 */
public interface MobileLoginListener {

    void onSendSmsCode(int interCode, String mobile);

    void onSendVoiceCode(int interCode, String mobile);

    /**
     * verifyType is "VOICE" after a voice code was requested.
     */
    void onLogin(int interCode, String mobile, String smsCode, String verifyType);
}
