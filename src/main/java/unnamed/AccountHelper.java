package unnamed;

/**
 * The log-in that the log-in SDK stored: account id and access token (empty values when nobody is
 * logged in).
 */
public class AccountHelper {

    /**
     * Business account id of the stored log-in; 0 when there is none.
     */
    public static int getUserId() {
        return BizAccountSource.getBizAcctId();
    }

    /**
     * Access token of the stored log-in; empty when there is none.
     */
    public static String getLoginToken() {
        String token = AccountManager.getCurrentAccessToken();
        return token == null ? "" : token;
    }
}
