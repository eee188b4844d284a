package unnamed;

/**
 * An enterprise account's password reset: besides the plain {@link SessionCallback} form it takes
 * the merchant number.
 */
public interface EnterpriseResetPasswordApi extends SessionCallback {

    void onResult(String ticket, String password, String phone, String merchantNo);
}
