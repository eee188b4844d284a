package unnamed;

/**
 * An enterprise account's log-in requests: each needs the merchant number besides what the plain
 * {@link AccountLoginPresenter2} requests take.
 */
public interface EnterpriseLoginApi extends AccountLoginPresenter2 {

    void accountLogin(String account, String password, boolean isForeign, String merchantNo);

    void sendSmsCode(int interCode, String phone, String merchantNo);

    void mobileLogin(String merchantNo, String mobile, int interCode, String verifyCode);
}
