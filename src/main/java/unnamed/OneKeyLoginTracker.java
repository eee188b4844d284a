/*
 * Reports outcomes of the one-key login flow. Every report carries a fixed module name and a login
 * type derived from the static source. setSource should run before any report, since getLoginType
 * reads source on each call. Success goes to SkyeyeMonitor, and each failure kind goes to
 * SnifferReporter with its own event key and description.
 */
package unnamed;

import com.meituan.passport.exception.ApiException;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class OneKeyLoginTracker {

    /**
     * Shared static state read by getLoginType; any source that OauthUtil.isTencent rejects maps
     * to the wx login type.
     */
    public static String source;

    public static void setSource(String source) {
        OneKeyLoginTracker.source = source;
    }

    public static String getModuleName() {
        return "biz_passport";
    }

    public static String getLoginType() {
        if (OauthUtil.isTencent(source)) {
            return "qq_login_unbinded_onekey";
        } else {
            return "wx_login_unbinded_onekey";
        }
    }

    public static void reportSuccess(Map<String, Object> params) {
        // The success event key is the current login type with "_success" appended.
        SkyeyeMonitor.reportSuccess(
                getModuleName(),
                getLoginType(),
                getLoginType() + "_success",
                params
        );
    }

    public static void reportPassportException(Map<String, Object> params) {
        SnifferReporter.reportError(
                getModuleName(),
                getLoginType(),
                "oauth_login_unbinded_onekey_passport_exception",
                "账号异常",
                params
        );
    }

    /**
     * Same module and type as the other failures; only the event key and the description differ,
     * and this description means risk-control rejection.
     */
    public static void reportRiskRejection(Map<String, Object> params) {
        SnifferReporter.reportError(
                getModuleName(),
                getLoginType(),
                "oauth_login_unbinded_onekey_risk_rejection",
                "风控拒绝",
                params
        );
    }

    /**
     * A null exception still produces a report, with an empty parameter map; otherwise the code,
     * message and type are copied in.
     */
    public static void reportUnbindError(ApiException e) {
        Map<String, Object> params = new HashMap<>();
        if (e != null) {
            params.put("code", e.code);
            params.put("message", e.getMessage());
            params.put("type", e.type);
        }
        SnifferReporter.reportError(
                getModuleName(),
                getLoginType(),
                "oauth_login_unbinded_onekey_other",
                "其他异常",
                params
        );
    }
}
