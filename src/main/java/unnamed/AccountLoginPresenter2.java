package unnamed;

/**
 * The log-in presenter that an account environment hands its log-in page.
 */
public interface AccountLoginPresenter2 {

    /**
     * Sends a log-in code of the given type to the phone.
     */
    void sendSms(int type, String phone);

    /**
     * Logs in with account and password; keepAlive keeps the session.
     */
    void loginByPassword(String account, String password, boolean keepAlive);

    /**
     * Logs in with the phone and the code that was sent to it.
     */
    void verifySms(int type, String mobile, String key);
}
