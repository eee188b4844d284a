package unnamed;

/**
 * The business account that the log-in SDK stored at the last log-in (empty values when nobody
 * is logged in).
 */
public class BizAccountSource {

    /**
     * Id of the stored business account; 0 when there is none.
     */
    public static int getBizAcctId() {
        return AccountManager.getCurrentUser().getBizAcctId();
    }

    /**
     * Log-in name of the stored account.
     */
    public static String getAccountName() {
        return AccountManager.getCurrentLogin();
    }

    /**
     * Display name of the stored account.
     */
    public static String getUserName() {
        return AccountManager.getCurrentName();
    }
}
