package unnamed;

/**
 * Tells the passport code whether the current log-in is an ERP (POS terminal) log-in. This app logs
 * in through the boss log-in pages only, so it never is.
 */
public final class ErpUtils {

    private ErpUtils() {
    }

    /**
     * Returns whether the account logged in through the ERP terminal log-in; always false here.
     */
    public static boolean isErpLogin() {
        return false;
    }
}
