package unnamed;

/**
 * The SMS-verification presenter that an account environment hands its verify page: sends a code
 * to a phone and checks it, with or without a merchant number.
 */
public interface SmsCodeSender {

    void verifySmsCode(String interCode, String mobile, String smsCode, String merchantNo);

    void verifySmsCode(String interCode, String mobile, String smsCode);

    void sendSmsCode(String interCode, String mobile, String merchantNo);

    void sendSmsCode(String interCode, String mobile);
}
