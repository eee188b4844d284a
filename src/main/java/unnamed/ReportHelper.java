/*
 * Static wrappers that forward status, failure and finish reports to a ShareResponse. Status and
 * failure reports are tagged with the current page name. A null transaction makes every call a
 * no-op.
 */
package unnamed;

/**
 * 上报util类
 */
public class ReportHelper {

    public static void reportFailure(ShareResponse transaction, int code, String message) {
        if (transaction != null) {
            transaction.reportFailure(PageNameUtils.getPageName(), code, message);
        }
    }

    public static void reportDataConnected(ShareResponse transaction) {
        // Reports the code and message of ResultCode3.Data as a status, not as a failure.
        final ResultCode3 result = ResultCode3.Data;
        reportStatus(transaction, result.code, result.message);
    }

    public static void reportStatus(ShareResponse transaction, int code, String message) {
        if (transaction != null) {
            transaction.reportStatus(PageNameUtils.getPageName(), code, message);
        }
    }

    /**
     * 上报结束
     */
    public static void reportFinish(ShareResponse transaction) {
        if (transaction != null) {
            transaction.finish();
        }
    }

    public static void reportUninstalled(ShareResponse transaction) {
        // Reports the code and message of ResultCode3.Uninstalled as a status.
        final ResultCode3 result = ResultCode3.Uninstalled;
        reportStatus(transaction, result.code, result.message);
    }
}
