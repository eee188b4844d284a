package unnamed;

/**
 * What the account log-in tab (AccountLoginFragment) hands to its host: the log-in with account
 * name and password.
 */
public interface LoginCallback {

    /**
     * Log in; {@code interCode} is the phone country code when the account is a phone number.
     */
    void login(String account, String password, boolean rememberPassword, int interCode);
}
