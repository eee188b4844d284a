package unnamed;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import java.util.Map;

/**
 * Reports the errors of the account-password log-in to Sniffer under the passport module, on the
 * pattern of the other passport trackers. The event names are stated nowhere in the tree:
 * "password_login" and the categories below are this build's choice.
 */
public final class UserCallbackHelper {

    private static final String MODULE = "biz_passport";

    private static final String EVENT = "password_login";

    private UserCallbackHelper() {
    }

    /**
     * The callback that hears of the user of the passport log-in under way; a log-in whose user
     * was handled clears it.
     */
    private static Callback5<User> callback;

    /**
     * Sets the callback of the log-in under way, or clears it with null.
     */
    public static void setCallback(Callback5<User> userCallback) {
        callback = userCallback;
    }

    /**
     * An account-locked (risk control) rejection.
     */
    public static void report(Map<String, Object> params) {
        SnifferReporter.reportError(MODULE, EVENT, "password_login_risk_rejection", "风控拒绝", params);
    }

    /**
     * An error answered by the passport server.
     */
    public static void reportPassportException(Map<String, Object> params) {
        SnifferReporter.reportError(MODULE, EVENT, "password_login_passport_exception", "接口异常", params);
    }

    /**
     * An error the page counts (it is shown to the user and the log-in result is reported).
     */
    public static void handleCountedError(ApiException e) {
        SnifferReporter.reportError(MODULE, EVENT, "password_login_counted_error", "计数异常", LoginErrorReporter2.toParams(e));
    }

    /**
     * Any other error of the log-in request.
     */
    public static void handleError(ApiException e) {
        SnifferReporter.reportError(MODULE, EVENT, "password_login_other", "其他异常", LoginErrorReporter2.toParams(e));
    }
}
