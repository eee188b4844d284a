package unnamed;

import com.meituan.passport.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the errors of the dynamic-code (SMS) log-in to Sniffer under the passport module, on
 * the pattern of the other passport trackers. The event names are stated nowhere in the tree:
 * "dynamic_login" and the categories below are this build's choice.
 */
public final class LoginErrorReporter2 {

    private static final String MODULE = "biz_passport";

    private static final String EVENT = "dynamic_login";

    private LoginErrorReporter2() {
    }

    /**
     * An account-locked (risk control) rejection.
     */
    public static void report(Map<String, Object> params) {
        SnifferReporter.reportError(MODULE, EVENT, "dynamic_login_risk_rejection", "风控拒绝", params);
    }

    /**
     * An error answered by the passport server.
     */
    public static void reportPassportException(Map<String, Object> params) {
        SnifferReporter.reportError(MODULE, EVENT, "dynamic_login_passport_exception", "接口异常", params);
    }

    /**
     * Any other error of the log-in request.
     */
    public static void report(ApiException e) {
        SnifferReporter.reportError(MODULE, EVENT, "dynamic_login_other", "其他异常", toParams(e));
    }

    static Map<String, Object> toParams(ApiException e) {
        Map<String, Object> params = new HashMap<>();
        if (e != null) {
            params.put("code", e.code);
            params.put("message", e.getMessage());
            params.put("type", e.type);
        }
        return params;
    }
}
